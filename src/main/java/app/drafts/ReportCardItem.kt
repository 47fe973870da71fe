/*
 * Wraps one folder name in a full-width Card with 12dp rounded corners and the caller's container
 * colour, and hands the row layout to BorderedLabel. The LazyItemScope receiver limits calls to
 * inside a lazy list's item content, as ActionItemsSection's items block does.
 */
package app.drafts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Folder card item composable.
 *
 * @param folder Folder name.
 * @param containerColor Card container color.
 * @param contentColor Card content color.
 */
@Composable
fun LazyItemScope.ReportCardItem(
  folder: String,
  containerColor: Color,
  contentColor: Color
) {
  // Only the container colour is overridden. The text colour reaches the label through
  // BorderedLabel's contentColor instead.
  val colors = CardDefaults.cardColors(containerColor = containerColor)
  val shape = RoundedCornerShape(12.dp)
  Card(
      modifier = Modifier.fillMaxWidth(),
      shape = shape,
      colors = colors
  ) {
    // This resolves because a Card's content lambda runs in ColumnScope, which BorderedLabel
    // requires as its receiver.
    BorderedLabel(
        text = folder,
        contentColor = contentColor
    )
  }
}
