package app.editor2

import ai.review.ui.StorageJob
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.binding.EditorBinding
import app.settings.FontItem
import app.settings.FontSize
import app.settings.LetterSpacing
import app.settings.LineSpacing
import app.version.DelegatingHandler
import base.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import nortero.details.main.store.ReportDatabase
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.ClipboardText
import textcounter.actions.DraftUpdate

/**
 * Base of the editor screens (the Input tab's [EditorFragment], the editor of a note): the text
 * field with its toolbar and its counts of words, characters, sentences and paragraphs, which
 * follow the text through [EditorViewModel].
 */
abstract class ContextSourceLb : BaseFragment() {

    lateinit var binding: EditorBinding

    /** One per activity, so the draft the text is saved to outlives the tab's fragment. */
    @get:JvmName("getEditorViewModel")
    val viewModel: EditorViewModel by lazy {
        val database = ReportDatabase.getInstance(requireContext())
        val factory = ViewModelFactory(database.reportDao(), database.draftDao(), database.folderDao())
        ViewModelProvider(requireActivity(), factory)[EditorViewModel::class.java]
    }

    /** The app's preferences: the editor's saved text and clipboard text beside the settings. */
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(requireContext())

    /** Whether the first focus of the window offers the clipboard (with "clipboard_pref" on). */
    @JvmField
    var pasteOnFocus = true

    /** Set while undo or redo puts a text of the history into the field. */
    private var navigating = false

    override fun getViewModel(): EditorViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFontPreferences()
        binding.btnAddNote.setOnClickListener(EditorToolbarClickListener(this, 0))
        binding.btnAi.setOnClickListener(EditorToolbarClickListener(this, 1))
        binding.btnExtraStats.setOnClickListener(EditorToolbarClickListener(this, 2))
        binding.btnClear.setOnClickListener(EditorToolbarClickListener(this, 3))
        binding.btnUndo.setOnClickListener(EditorToolbarClickListener(this, 4))
        binding.btnRedo.setOnClickListener(EditorToolbarClickListener(this, 5))

        val vm = viewModel
        // Each typed text is recorded in the history, unless it is the one recorded last, and
        // counted once the typing pauses.
        binding.editText.doAfterTextChanged {
            val text = it?.toString().orEmpty()
            if (!navigating && (vm.backStack.isEmpty() || vm.backStack.peek() != text)) {
                vm.pushHistory(text)
            }
            vm.textRelay.accept(text)
        }
        hostScope.add(vm.stateRelay.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            val report = state.report
            binding.tvWords.text = report?.words ?: "0"
            binding.tvCharacters.text = report?.characters ?: "0"
            binding.tvSentences.text = report?.sentences ?: "0"
            binding.tvParagraphs.text = report?.paragraphs ?: "0"
            vm.updateCounts()
        })
        hostScope.add(vm.countRelay.observeOn(AndroidSchedulers.mainThread()).subscribe { counts ->
            binding.btnUndo.isEnabled = counts.first > 0
            binding.btnRedo.isEnabled = counts.second > 0
        })
        hostScope.add(vm.navigationRelay.observeOn(AndroidSchedulers.mainThread()).subscribe { path ->
            val text = path.toString()
            navigating = true
            binding.editText.setText(text)
            binding.editText.setSelection(text.length)
            navigating = false
        })
        hostScope.add(vm.messages.observeOn(AndroidSchedulers.mainThread()).subscribe { message ->
            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        })
        // A clipboard text the bus already holds was pasted on an earlier screen.
        val handled = ArticleFlowFactory.cache.value
        hostScope.add(ArticleFlowFactory.create(ClipboardText::class.java, AndroidSchedulers.mainThread())
            .filter { it !== handled }
            .subscribe { replaceEditorText(it.text, null) })
        // A draft picked in the Drafts tab: its text, edited as that draft (the view model keeps
        // which one).
        hostScope.add(ArticleFlowFactory.create(DraftUpdate::class.java, AndroidSchedulers.mainThread())
            .filter { it !== handled }
            .subscribe { binding.editText.setText(it.text) })
    }

    override fun onStop() {
        persistState()
        super.onStop()
    }

    /** The font, size, letter and line spacing chosen in the font settings, when set. */
    private fun applyFontPreferences() {
        val editText = binding.editText
        preferences.getString("ft", null)?.let { name ->
            FontItem.items.firstOrNull { it.name == name }?.let {
                editText.typeface = ResourcesCompat.getFont(requireContext(), it.fontRes)
            }
        }
        preferences.getString("ft_s", null)?.let { name ->
            FontSize.items.firstOrNull { it.name == name }?.let { editText.textSize = it.size }
        }
        preferences.getString("lt_sp", null)?.let { name ->
            LetterSpacing.items.firstOrNull { it.name == name }?.let { editText.letterSpacing = it.spacing }
        }
        preferences.getString("lt_ht", null)?.let { name ->
            LineSpacing.items.firstOrNull { it.name == name }?.let { editText.setLineSpacing(0f, it.spacing) }
        }
    }

    /** Puts [s] in the field; [c] reports the result that the text came from. */
    open fun replaceEditorText(s: String, c: DelegatingHandler?) {
        binding.editText.setText(s)
        c?.reportResult()
    }

    /** A cancelled replacement leaves the text as it is. */
    open fun onUpdateCancelled() {}

    /** Keeps the screen's state when it goes away. */
    open fun persistState() {
        persistBaseState()
    }

    /** The state kept beside a subclass's own: none beyond what [saveContent] stores. */
    fun persistBaseState() {}

    /**
     * Saves the text as a draft, or as a new version of the current draft (with "draft_pref" on).
     * The host activity calls it when it stops.
     */
    fun saveContent() {
        val text = binding.editText.text?.toString()
        lifecycleScope.launch { StorageJob(text, this@ContextSourceLb, 3).invoke(this) }
    }
}
