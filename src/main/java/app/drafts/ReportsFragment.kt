package app.drafts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The "show N more" sheet of a note card: all its AI action items. */
class ReportsFragment : BottomSheetDialogFragment() {
  /** The action items, set before the sheet is shown. */
  @JvmField
  var folders: List<String> = emptyList()
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    ComposeView(requireContext()).apply {
      // Disposes the composition with the fragment's view lifecycle rather than the fragment's, so
      // a recreated view composes afresh.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        ReportsScreen(folders = folders, onBack = { dismiss() }, onSave = { dismiss() })
      }
    }
}

/** The sheet's content in the theme's colours; back and save both close it. */
@Composable
fun ReportsScreen(folders: List<String>, onBack: () -> Unit, onSave: (List<String>) -> Unit) {
  MaterialTheme {
    ActionItemsSection(
        folders = folders,
        contentColor = MaterialTheme.colorScheme.onSurface,
        cardColor = MaterialTheme.colorScheme.surfaceVariant,
        backgroundColor = MaterialTheme.colorScheme.surface,
        onSaveClick = onSave,
        onBackClick = onBack,
    )
  }
}
