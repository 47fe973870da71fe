/*
 * Chooses one of three slot contents from an integer kind and colours every text with the caller's
 * textColor. Kind 0 shows a column with a pulsing wand icon in a translucent circle above a
 * centred notice that the models run on the device. Kind 1 shows a plain "Set Active" label. Every
 * other value, including negative numbers, shows a bold OK label from string resources. The pulse
 * comes from an infinite transition that runs for as long as the notice stays in composition.
 */
package ai.review.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nortero.details.main.R

/**
 * Slot content shared by the model screen's cards and buttons.
 */
@Composable
internal fun ModelNoticeSlot(
    textColor: Color,
    kind: Int,
) {

    // kind selects the slot content: 0 = on-device notice, 1 = "Set Active" label, else OK label
        when (kind) {
            // Only kind 0 reaches the private WandNotice below.
            0 -> WandNotice(textColor)
            // This label is a hard-coded string, while the OK branch reads its text from
            // resources.
            1 -> Text("Set Active", color = textColor)
            else -> Text(
                stringResource(R.string.ok),
                color = textColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge,
            )
        }
}

    /**
     * The function is private, so the notice is only reachable through ModelNoticeSlot with kind
     * 0.
     */
    @Suppress("LambdaName", "FunctionNaming")
    @Composable
    private fun WandNotice(textColor: Color) {
        // The column centres the icon and the notice text horizontally inside 24dp of padding.
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pulse animation
            val infiniteTransition = rememberInfiniteTransition()
            // scale grows from 1 to 1.1 over 1000 ms and then reverses. Each full pulse therefore
            // takes 2000 ms and repeats without end.
            val scale by infiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 1.1f,
                animationSpec =
                    infiniteRepeatable(
                        animation = tween(1000),
                        repeatMode = RepeatMode.Reverse,
                    ),
            )
            // scale comes first in the chain, so the whole 48dp circle and its background grow
            // together. RoundedCornerShape(50) means 50% corners, which gives a circle on this
            // square size. The padding after background insets the glyph to about 32dp inside that
            // circle. The tint is fixed white at 90% and ignores textColor.
            Icon(
                painterResource(R.drawable.wand_stars_24px),
                null,
                modifier =
                    Modifier
                        .scale(scale)
                        .size(48.dp)
                        .background(
                            Color.White.copy(0.15f),
                            RoundedCornerShape(50)
                        )
                        .padding(8.dp),
                tint = Color.White.copy(0.9f)
            )
            // A 16dp gap separates the icon from the notice text.
            Spacer(Modifier.height(16.dp))
            // The notice text is hard-coded and centre-aligned, and only its colour follows
            // textColor.
            Text(
                "These are on-device models, so your data does not leave your system when interacting with models.",
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
