package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import nortero.details.main.premium.PremiumActivity

/** The "see plans" button of a locked-feature dialog: opens the premium screen. */
class SeePlanClickListener(private val activity: Activity, private val source: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.startActivity(Intent(activity, PremiumActivity::class.java))
    }
}
