/*
 * Renders a vertical screen with three parts: a header that centres a title and a dimmed subtitle
 * and puts a back button at its end edge, a lazily built list with one ReportCardItem card per
 * folder string, and a full-width Save button. The caller supplies the content, card and
 * background colours. Back forwards straight to onBackClick. Save hands the same folders list it
 * was given to onSaveClick, unchanged. The section keeps no state of its own, so what it shows
 * changes only when the caller passes a new list.
 */
package app.drafts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nortero.details.main.R

/**
 * Action Items folder screen.
 * 
 * @param folders List of folder names.
 * @param contentColor Text color.
 * @param cardColor Color of a card.
 * @param backgroundColor Background color of the screen.
 * @param onSaveClick Callback receiving the folders when the button is clicked.
 * @param onBackClick Callback for back button click.
 */
@Composable
fun ActionItemsSection(
  folders: List<String>,
  contentColor: Color,
  cardColor: Color,
  backgroundColor: Color,
  onSaveClick: (List<String>) -> Unit,
  onBackClick: () -> Unit
) {
  Column(
      modifier = Modifier
          .fillMaxWidth()
          .background(backgroundColor)
          .padding(16.dp)
  ) {
    // The title column and the back button share this Box, so both sit on one row. The title is
    // centred over the full width rather than over the space left beside the button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
    ) {
      Column(
          modifier = Modifier.align(Alignment.Center)
      ) {
        Text(
            text = stringResource(R.string.ai_action_items_title),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = contentColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        // The subtitle reuses the content colour at 60% alpha, so it follows whatever theme colour
        // the caller passes.
        Text(
            text = stringResource(R.string.ai_action_items_subtitle),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = contentColor.copy(alpha = 0.6f),
            fontSize = 12.sp
        )
      }
      // The auto-mirrored arrow flips in right-to-left layouts.
      IconButton(
          onClick = onBackClick,
          modifier = Modifier.align(Alignment.CenterEnd)
      ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = contentColor
        )
      }
    }
    // With weight(1f, fill = false), the list takes only the height its cards need but never more
    // than the space left after the header and button. A long list therefore scrolls while Save
    // stays on screen. Zero folders leaves an empty gap.
    LazyColumn(
        modifier = Modifier
            .weight(1f, fill = false)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      items(folders) { folder ->
        ReportCardItem(
            folder = folder,
            containerColor = cardColor,
            contentColor = contentColor
        )
      }
    }
    // The container colour is a fixed value, not one of the colour parameters, so it does not
    // follow the caller's theme.
    Button(
        onClick = { onSaveClick(folders) },
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(Color(0xFF1E4E45))
    ) {
      Text(stringResource(R.string.save_report), fontSize = 16.sp)
    }
  }
}
