/*
 * Draws one row made of a hollow circle outline followed by a line of text. The circle's border is
 * the content colour at half alpha, and the text uses the full colour. The ColumnScope receiver
 * means it can only be called inside a column's content, such as the Card body in ReportCardItem.
 */
package app.drafts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.BorderedLabel(text: String, contentColor: Color) {
  Row(
      modifier = Modifier.padding(16.dp)
  ) {
    // The circle is 20dp with a 2dp top offset, placed beside 16sp text. The transparent fill
    // leaves only the border visible.
    Box(
        modifier = Modifier
            .padding(top = 2.dp)
            .size(20.dp)
            .background(Color.Transparent, CircleShape)
            .border(2.dp, contentColor.copy(alpha = 0.5f), CircleShape)
    )
    Spacer(modifier = Modifier.width(16.dp))
    Text(
        text = text,
        color = contentColor,
        fontSize = 16.sp
    )
  }
}
