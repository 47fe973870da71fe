/*
 * Counts how often a keyword occurs in a text that arrives as a FrequencyText event. onCreateView
 * builds a FrequencyBinding by hand from the inflated layout. onViewCreated subscribes to the view
 * model's viewState, to FrequencyText events, to debounced keyword edits and to the case and
 * match-option controls. Each of these reruns countFrequency. That method sends word matching
 * through cached word data or TextStatsTask, and simple or pattern matching through RegexCounter,
 * handing results and errors to numbered callbacks. viewState is rendered into tvResult, and no
 * search runs until an event has set inputText.
 */
package ui.frequency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.binding.FrequencyBinding
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import textcounter.actions.RegexCounter
import textcounter.actions.FrequencyText
import textcounter.actions.TextStatsTask
import textcounter.actions.ArticleFlowFactory
import base.BaseFragment
import base.ViewModelBase
import nortero.details.main.R

class FrequencyFragment : BaseFragment() {
    private var _binding: FrequencyBinding? = null // ViewBinding object
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: FrequencyViewModel // ViewModel instance
    /**
     * Set only by a FrequencyText event, so countFrequency checks isInitialized before reading it.
     */
    private lateinit var inputText: String // Input text for calculations
    /** The view's RxJava 3 subscriptions (RxBinding, the view state), ended with the view. */
    private val compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /** The screen's work is RxJava 3, kept by [FrequencyViewModel] itself (no ViewModelBase). */
    override fun getViewModel(): ViewModelBase? = null

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives view
     * recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize ViewModel
        viewModel = ViewModelProvider(this).get(FrequencyViewModel::class)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout and look up every view of the binding
        val rootView = inflater.inflate(R.layout.fragment_frequency, container, false)
        // id is updated before each lookup so that, when one fails, the exception at the end names
        // the first missing view.
        var id = R.id.cbCaseMatch
        val cbCaseMatch = ViewBindings.findChildViewById<AppCompatCheckBox>(rootView, id)
        if (cbCaseMatch != null) {
            id = R.id.etFrequencyText
            val etFrequencyText = ViewBindings.findChildViewById<AppCompatEditText>(rootView, id)
            if (etFrequencyText != null) {
                id = R.id.llTopWordsContainer
                val llTopWordsContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                if (llTopWordsContainer != null) {
                    id = R.id.rbPatternMatch
                    val rbPatternMatch = ViewBindings.findChildViewById<AppCompatRadioButton>(rootView, id)
                    if (rbPatternMatch != null) {
                        id = R.id.rbSimpleMatch
                        val rbSimpleMatch = ViewBindings.findChildViewById<AppCompatRadioButton>(rootView, id)
                        if (rbSimpleMatch != null) {
                            id = R.id.rbWordMatch
                            val rbWordMatch = ViewBindings.findChildViewById<AppCompatRadioButton>(rootView, id)
                            if (rbWordMatch != null) {
                                id = R.id.rgMatchOptions
                                val rgMatchOptions = ViewBindings.findChildViewById<RadioGroup>(rootView, id)
                                if (rgMatchOptions != null) {
                                    id = R.id.tvHeader
                                    // tvHeader is only required to exist; it is not stored in the
                                    // binding.
                                    if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                                        id = R.id.tvInputText
                                        val tvInputText = ViewBindings.findChildViewById<TextView>(rootView, id)
                                        if (tvInputText != null) {
                                            id = R.id.tvResult
                                            val tvResult = ViewBindings.findChildViewById<TextView>(rootView, id)
                                            if (tvResult != null) {
                                                // The layout root must be a NestedScrollView, or
                                                // this cast throws ClassCastException.
                                                val scrollView = rootView as NestedScrollView
                                                _binding = FrequencyBinding().apply {
                                                    this.cbCaseMatch = cbCaseMatch
                                                    this.etFrequencyText = etFrequencyText
                                                    this.llTopWordsContainer = llTopWordsContainer
                                                    this.rbPatternMatch = rbPatternMatch
                                                    this.rbSimpleMatch = rbSimpleMatch
                                                    this.rbWordMatch = rbWordMatch
                                                    this.rgMatchOptions = rgMatchOptions
                                                    this.tvInputText = tvInputText
                                                    this.tvResult = tvResult
                                                }
                                                return scrollView
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives that view's resource name.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        // clear() disposes the view subscriptions but leaves the container usable, so a recreated
        // view can add new ones; it runs before the binding is dropped.
        compositeDisposable.clear()
        super.onDestroyView()
        // Release the binding to avoid leaking the views
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Set soft input mode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscribed here, after the binding exists, because the handler writes to tvResult.
        viewModel.viewState.subscribeBy(
            onNext = onFrequencyViewStateReceived,
        ).addTo(compositeDisposable)

        viewDisposables.add(ArticleFlowFactory.create(FrequencyText::class.java, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { onUIEvent(it) })

        // textChanges emits the current text on subscribe, and debounce waits 300 ms after the
        // last edit, so typing "abc" quickly starts one count rather than three.
        binding.etFrequencyText.textChanges().debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = { text -> countFrequency() },
            ).addTo(compositeDisposable)

        binding.cbCaseMatch.setOnCheckedChangeListener(onCaseMatchCheckedChanged)
        binding.rgMatchOptions.setOnCheckedChangeListener(onMatchOptionSelected)


    }

    fun countFrequency() {
        // Get input text from the EditText
        val text = binding.etFrequencyText.text

        // A null or empty keyword hides the result instead of searching.
        if (text != null && text.isNotEmpty()) {
            // Input is not empty
            val model = viewModel
            // This early return leaves tvResult as it was.
            if (!::inputText.isInitialized) return // nothing to search until a FrequencyText event sets it
            val sourceText = inputText
            val keyword = text.toString()
            val isSimpleMatch = binding.rbSimpleMatch.isChecked
            val isWordMatch = binding.rbWordMatch.isChecked
            // Pattern matching is the remaining option and shares the non-word branch
            binding.rbPatternMatch.isChecked
            val isCaseSensitive = binding.cbCaseMatch.isChecked
            val disposables = model.disposables

            if (isWordMatch) {
                // Reuse the already loaded word data when it is there
                if (model.wordData != null) {
                    model.findWordFrequency(keyword, isCaseSensitive)
                    return
                }
                // TextStatsTask runs on the IO scheduler, and callback 1 runs there on success
                // before the switch to the main thread. WordMatchCallback then handles the
                // keyword, and callback 2 receives errors. These subscriptions go into the view
                // model's disposables, so onDestroyView does not clear them.
                disposables.add(
                    Single.fromCallable(TextStatsTask(sourceText, 0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnSuccess(Consumer(FrequencyCallback(model, 1)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer(WordMatchCallback(model, keyword, isCaseSensitive)),
                            Consumer(FrequencyCallback(model, 2))
                        )
                )
                return
            }
            // Simple and pattern matching both use RegexCounter, told apart only by the
            // isSimpleMatch flag.
            val scheduler = Schedulers.io()
            disposables.add(
                Single.fromCallable(RegexCounter(keyword, sourceText, isCaseSensitive, isSimpleMatch))
                    .subscribeOn(scheduler)
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer(FrequencyCallback(model, 0)),
                        Consumer(FrequencyCallback(model, 3))
                    )
            )
            return // Exit the function after processing the input
        }
        // Handle empty input, update UI accordingly
        binding.tvResult.visibility = View.GONE
    }

    /**
     * The text sent on the bus is shown above the keyword field and becomes the searched text.
     */
    private val onUIEvent: (Any) -> Unit = { event ->
        when (event) {
            is FrequencyText -> {
                // inputText is set before countFrequency so the search runs on the newly received
                // text.
                binding.tvInputText.setText(event.text)
                inputText = event.text
                countFrequency()
            }
        }
        Unit
    }
    /**
     * A null list renders as an empty string, and each entry goes on its own line, so [a, b]
     * becomes "a\nb"; frequencyCount is not shown here.
     */
    private val onFrequencyViewStateReceived: (ViewState) -> Unit = { viewState ->
        val resultText = viewState.topFiveWords.orEmpty().joinToString("\n")
        binding.tvResult.visibility = View.VISIBLE
        binding.tvResult.text = resultText
        Unit
    }

    companion object {
        /** Shows the screen over the activity's container; Back returns to the screen it covers. */
        @JvmStatic
        fun show(activity: FragmentActivity) {
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.container, FrequencyFragment())
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Any change of the case box reruns the count with the current keyword; both arguments are
     * ignored.
     */
    private val onCaseMatchCheckedChanged: (CompoundButton, Boolean) -> Unit = { _, _ ->
        countFrequency()
    }

    /**
     * Selecting a different match option also reruns the count, since countFrequency reads the
     * radio buttons itself.
     */
    private val onMatchOptionSelected: (RadioGroup, Int) -> Unit = { _, _ ->
        countFrequency()
    }

}
