/*
 * Shows a non-cancelable bottom sheet with three buttons, each handled by a ConsentClickListener
 * that gets its own integer code. onCreateView inflates the layout, checks that every required
 * child view exists and builds the binding. onViewCreated then wires the listeners through that
 * binding, and onDestroyView drops it, so the binding lives only as long as the view. show falls
 * back to a state-loss commit when the normal path throws.
 */
package app.consent

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.billing.ConsentCallback
import app.binding.WordCountBinding
import app.sheet.SheetDialog
import app.sheet.SheetDialogFragment
import com.google.android.material.button.MaterialButton
import nortero.details.main.R
import android.widget.TextView

class ConsentDialogFragment : SheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on this with !!.
     */
    private var binding: WordCountBinding? = null
    /**
     * Set by the caller; this class never reads it itself.
     */
    var consentCallback: ConsentCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_consent, container, false)

        // Each lookup throws NullPointerException naming the missing view's resource name, so a
        // layout without these views fails as soon as it is inflated rather than at first use.
        val mvNo = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mvConsentNo)
        if (mvNo == null) {
            val missingId = view.resources.getResourceName(R.id.mvConsentNo)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val mvPremium = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mvConsentPremium)
        if (mvPremium == null) {
            val missingId = view.resources.getResourceName(R.id.mvConsentPremium)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val mvYes = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mvConsentYes)
        if (mvYes == null) {
            val missingId = view.resources.getResourceName(R.id.mvConsentYes)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val tvDescription = ViewBindings.findChildViewById<TextView>(view, R.id.tvConsentDescription)
        if (tvDescription == null) {
            val missingId = view.resources.getResourceName(R.id.tvConsentDescription)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvConsentTitle)
        if (tvTitle == null) {
            val missingId = view.resources.getResourceName(R.id.tvConsentTitle)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        binding = WordCountBinding(
            rootView = view as ConstraintLayout,
            tvConsentDescription = tvDescription,
            mvConsentNo = mvNo,
            mvConsentPremium = mvPremium,
            mvConsentYes = mvYes
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            // LinkMovementMethod makes links inside the description text respond to taps.
            tvConsentDescription.movementMethod = LinkMovementMethod()
            // The codes 0, 1 and 2 are what let the shared listener class tell the No, Premium and
            // Yes buttons apart.
            mvConsentNo.setOnClickListener(ConsentClickListener(this@ConsentDialogFragment, 0))
            mvConsentPremium.setOnClickListener(ConsentClickListener(this@ConsentDialogFragment, 1))
            mvConsentYes.setOnClickListener(ConsentClickListener(this@ConsentDialogFragment, 2))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the superclass to build a SheetDialog; any other dialog type throws
        // ClassCastException.
        val dialog = super.onCreateDialog(savedInstanceState) as SheetDialog
        val bottomSheetBehavior = dialog.behavior()

        // The behavior's callback is cleared, then back-press and outside-touch cancelation are
        // both turned off, so the user cannot dismiss the sheet by those gestures.
        bottomSheetBehavior.callback = null
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * If the standard show throws IllegalStateException, the fragment is added with a plain
     * transaction instead.
     * That throw comes from a state already saved, so the transaction allows state loss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

}
