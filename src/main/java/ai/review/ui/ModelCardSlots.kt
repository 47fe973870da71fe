/*
 * The badges and the terms dialog's text are composable lambdas held in an object's vals, so each
 * lambda is created once and reused. Each lambda reads its string resource only when it is
 * composed.
 */
package ai.review.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nortero.details.main.R

/**
 * ModelCard's fixed slot contents: the two model badges and the text of the terms dialog.
 */
internal object ModelCardSlots {
    /**
     * Both badges use the same padding, weight and small label style and differ only in their
     * string and color.
     */
    val gemmaBadge: @Composable () -> Unit = {
        Text(
            stringResource(R.string.badge_recommended),
            Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color(0xFF4CAF50),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall
        )
    }

    val qwenBadge: @Composable () -> Unit = {
        Text(
            stringResource(R.string.badge_reasoning),
            Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color(0xFFFF9800),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall
        )
    }

    /**
     * The title is bold and uses the larger titleLarge style, setting it apart from the body text
     * below it.
     */
    val accessDialogTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.ai_error_title),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
    }

    val accessDialogText: @Composable () -> Unit = {
        Text(stringResource(R.string.ai_terms_alert_message), style = MaterialTheme.typography.bodyMedium)
    }
}
