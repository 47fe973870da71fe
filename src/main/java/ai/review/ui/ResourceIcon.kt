/*
 * Wraps a drawable resource id as composable content that draws it as a centered 20dp gray icon.
 */
package ai.review.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * iconRes must be a drawable id that painterResource can load. The null content description marks
 * the icon as decorative.
 */
class ResourceIcon(val iconRes: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The Box only centers the icon within whatever size the caller gives it.
        Box(
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Gray
                )
            }
        )
    }
}
