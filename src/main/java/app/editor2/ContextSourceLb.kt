package app.editor2

import ai.review.ui.StorageJob
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.backuprestore.ui.DialogViewClickListener
import app.binding.EditorBinding
import app.callbacks.ClickListener
import app.settings.FontItem
import app.settings.FontSize
import app.settings.LetterSpacing
import app.settings.LineSpacing
import app.version.DelegatingHandler
import base.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import nortero.details.main.R
import nortero.details.main.store.entities.Report
import textcounter.actions.TextStatsTask
import nortero.details.main.store.ReportDatabase
import bus.SetTextAction
import common.OpenFrequencyScreen
import ui.frequency.FrequencyFragment
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.ClipboardText
import textcounter.actions.DeleteReport
import textcounter.actions.DraftUpdate
import textcounter.actions.EditNoteAction
import textcounter.actions.EditReport
import textcounter.actions.ReloadAction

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

    /** The note open in the editor (a save updates it), its name and folder. */
    var noteId: Int? = null
    var noteName: String? = null
    var folderId: String? = null
    var actionItems: String? = null

    /** The folder picked for the next save (a folder id is its name). */
    @JvmField
    var selectedFolder: String? = null
    @JvmField
    var selectedFolderName: String? = null
    @JvmField
    var folderPickerShown = false

    /** The add-note dialog while it shows, and the point its reveal starts from. */
    @JvmField
    var currentDialog: DialogInterface? = null
    @JvmField
    var revealCenterX = 0
    @JvmField
    var revealCenterY = 0

    /**
     * Set by the note editor of EditActivity (EditNoteDialogFragment) before its view is made: it
     * opens the note sent on the bus (EditReport).
     */
    @JvmField
    var embedded = false
    @JvmField
    var compact = false

    /** The AI analysis (the toolbar's AI button): its action items or rewrite come back here. */
    val aiLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AiResultCallback(this, 0))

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
        binding.btnFrequency.setOnClickListener(ClickListener(8, requireActivityOwner(), this))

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
        viewDisposables.add(vm.stateRelay.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            val report = state.report
            binding.tvWords.text = report?.words ?: "0"
            binding.tvCharacters.text = report?.characters ?: "0"
            binding.tvSentences.text = report?.sentences ?: "0"
            binding.tvParagraphs.text = report?.paragraphs ?: "0"
            vm.updateCounts()
        })
        viewDisposables.add(vm.countRelay.observeOn(AndroidSchedulers.mainThread()).subscribe { counts ->
            binding.btnUndo.isEnabled = counts.first > 0
            binding.btnRedo.isEnabled = counts.second > 0
        })
        viewDisposables.add(vm.navigationRelay.observeOn(AndroidSchedulers.mainThread()).subscribe { path ->
            val text = path.toString()
            navigating = true
            binding.editText.setText(text)
            binding.editText.setSelection(text.length)
            navigating = false
        })
        viewDisposables.add(vm.effects.observeOn(AndroidSchedulers.mainThread()).subscribe { effect ->
            if (effect === OpenFrequencyScreen) FrequencyFragment.show(requireActivity())
        })
        viewDisposables.add(vm.savedRelay.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Toast.makeText(requireContext(), R.string.note_saved, Toast.LENGTH_SHORT).show()
        })
        viewDisposables.add(vm.updatedRelay.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Toast.makeText(requireContext(), R.string.note_updated, Toast.LENGTH_SHORT).show()
        })
        viewDisposables.add(vm.stateRelay.map { it.showError }.distinctUntilChanged().filter { it }
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                Toast.makeText(requireContext(), R.string.note_save_failed, Toast.LENGTH_SHORT).show()
            })
        viewDisposables.add(vm.messages.observeOn(AndroidSchedulers.mainThread()).subscribe { message ->
            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        })
        // A clipboard text the bus already holds was pasted on an earlier screen.
        val handled = ArticleFlowFactory.cache.value
        viewDisposables.add(ArticleFlowFactory.create(ClipboardText::class.java, AndroidSchedulers.mainThread())
            .filter { it !== handled }
            .subscribe { replaceEditorText(it.text, null) })
        // A note opened from the Notes tab in the note editor (EditReport, then its text as
        // SetTextAction), or deleted there (DeleteReport). The note editor takes the note the bus
        // holds when it starts: the one it was started for.
        if (embedded) {
            viewDisposables.add(ArticleFlowFactory.create(EditReport::class.java, AndroidSchedulers.mainThread())
                .subscribe(AiResultCallback(this, 1)))
        } else {
            // A note's text sent to the Input tab ("edit" on a note card), taken once: ReloadAction
            // moves the bus on, so the tab's next editor does not take it again.
            viewDisposables.add(ArticleFlowFactory.create(EditNoteAction::class.java, AndroidSchedulers.mainThread())
                .subscribe {
                    ArticleFlowFactory.cache.accept(ReloadAction.INSTANCE)
                    replaceEditorText(it.text, null)
                })
        }
        viewDisposables.add(ArticleFlowFactory.create(SetTextAction::class.java, AndroidSchedulers.mainThread())
            .filter { it !== handled }
            .subscribe(AiResultCallback(this, 2)))
        viewDisposables.add(ArticleFlowFactory.create(DeleteReport::class.java, AndroidSchedulers.mainThread())
            .filter { it !== handled }
            .subscribe(AiResultCallback(this, 5)))
        // A draft picked in the Drafts tab: its text, edited as that draft (the view model keeps
        // which one).
        viewDisposables.add(ArticleFlowFactory.create(DraftUpdate::class.java, AndroidSchedulers.mainThread())
            .filter { embedded || it !== handled }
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

    /**
     * The add-note dialog: a name and a folder (the picker, [ClickListener] 9), revealed from the
     * "add note" button; save goes to [saveNote].
     */
    fun addNote() {
        val view = layoutInflater.inflate(R.layout.dialog_add_note, null)
        val dialog = Dialog(requireContext())
        dialog.setContentView(view)
        val editText = view.findViewById<AppCompatEditText>(R.id.etNoteName)
        editText.setText(noteName)
        // A note's folder defaults to "notes", like the column's default.
        val defaultFolder = folderId ?: viewModel.currentFolderId ?: "notes"
        view.findViewById<TextView>(R.id.tvFolder).text = selectedFolderName ?: defaultFolder
        view.findViewById<View>(R.id.tvFolder).setOnClickListener(ClickListener(9, this, defaultFolder))
        view.findViewById<View>(R.id.btnSave).setOnClickListener(SaveClickListener(this, editText, defaultFolder, view, dialog))
        view.findViewById<View>(R.id.ivClose).setOnClickListener(DialogViewClickListener(this, view, dialog, 1))
        revealCenterX = (binding.btnAddNote.left + binding.btnAddNote.right) / 2
        revealCenterY = (binding.btnAddNote.top + binding.btnAddNote.bottom) / 2
        dialog.setOnShowListener(RevealOnShowListener(this, view, editText))
        dialog.setOnKeyListener(BackKeyListener(this, view))
        currentDialog = dialog
        dialog.show()
    }

    /** The toolbar's add-note action: the add-note dialog (the note editor asks first). */
    open fun save() {
        addNote()
    }

    /** The note [noteId] is open: a save updates it, in its folder. */
    fun loadNote() {
        viewModel.currentFolderId = folderId
    }

    /** Forgets the open note: the next save adds a new note. */
    fun closeNote() {
        noteId = null
        noteName = null
        folderId = null
        viewModel.noteId = null
        viewModel.currentFolderId = null
    }

    /** Hides the add-note dialog with the reverse of its reveal ([HideAnimatorListener] dismisses it). */
    fun hideDialog(view: View, dialog: DialogInterface) {
        val dialogView = view.findViewById<View>(R.id.dialogView)
        val radius = maxOf(dialogView.width, dialogView.height).toFloat()
        val animator = ViewAnimationUtils.createCircularReveal(dialogView, revealCenterX, revealCenterY, radius, 0f)
        animator.duration = 300L
        animator.addListener(HideAnimatorListener(this, dialog, dialogView))
        animator.start()
    }

    /** The add-note dialog's close button ([DialogViewClickListener]): hidden like on the back key. */
    fun onAddDialogClose(view: View, dialog: DialogInterface) = hideDialog(view, dialog)

    /**
     * Saves the text with its counts as the note [name] in [folder]: the note open in the editor
     * is updated, otherwise a new one is added. Action items from the AI's Insert go with this one
     * note.
     */
    fun saveNote(name: String?, folder: String) {
        val text = binding.editText.text?.toString().orEmpty()
        val report = Report(name, text, TextStatsTask(text, 4).call().toString(), TextStatsTask(text, 3).call().toString(),
            TextStatsTask(text, 1).call().toString(), TextStatsTask(text, 2).call().toString(),
            System.currentTimeMillis(), null, actionItems, folder)
        report.id = viewModel.noteId
        noteName = name
        folderId = folder
        actionItems = null
        viewModel.saveReport(report, report.id != null)
    }

    /** The folder picker's answer (request 109): the folder for the next save. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        folderPickerShown = false
        val picked = data?.getStringExtra("selected_folder_id")
        if (requestCode == 109 && resultCode == Activity.RESULT_OK && picked != null) {
            selectedFolder = picked
            selectedFolderName = picked
            (currentDialog as? Dialog)?.findViewById<TextView>(R.id.tvFolder)?.text = picked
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
