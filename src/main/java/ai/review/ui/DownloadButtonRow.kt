/*
 * Draws a rounded "Download" pill made of an icon, a 6dp gap and a label, all coloured from the
 * single active flag. When active, the icon and text use activeColor over a 10% activeColor
 * background. When inactive, they switch to inactiveColor, but the background stays activeColor at
 * 5%, so the pill keeps a faint accent tint.
 */
package ai.review.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nortero.details.main.R

@Composable
internal fun DownloadButtonRow(
    activeColor: Color,
    inactiveColor: Color,
    active: Boolean,
) {
        // The background colour always comes from activeColor, and only its alpha changes (0.1f or
        // 0.05f). Background is applied before padding, so the tinted rounded shape also covers
        // the 16dp by 8dp padding around the content.
        val modifier =
            Modifier
                .background(
                    activeColor.copy(if (active) 0.1f else 0.05f),
                    RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 16.dp, vertical = 8.dp)
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is null, so the icon is decorative and the "Download" text
            // carries the meaning. Icon and text use the same colour condition, so they always
            // change together.
            Icon(
                painterResource(R.drawable.download_24px),
                null,
                modifier = Modifier.size(20.dp),
                tint = if (active) activeColor else inactiveColor
            )
            // The fixed 6dp gap keeps the 20dp icon apart from the label.
            Spacer(Modifier.width(6.dp))
            Text(
                "Download",
                color = if (active) activeColor else inactiveColor,
                fontSize = 16.sp,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
