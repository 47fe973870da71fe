/*
 * Draws one terms-acceptance row for a model, made of a radio icon, a prefix text and a link text.
 * Tapping anywhere on the row hands the model to onAcceptClick. The row keeps no state of its own,
 * so the icon changes only when the caller supplies a model whose isTermsAccepted has changed.
 */
package ai.review.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nortero.details.main.R

@Composable
fun AiTermsAcceptRow(
    termsState: AiModel,
    onAcceptClick: (AiModel) -> Unit,
    uriHandler: androidx.compose.ui.platform.UriHandler,
    textColor: Color,
    checkedColor: Color,

    ) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable {
                onAcceptClick(termsState)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the checked drawable and checkedColor when the model's terms are accepted, and the
        // unchecked drawable and textColor otherwise.
        Icon(
            painter = painterResource(
                if (termsState.isTermsAccepted)
                    R.drawable.radio_button_checked_24px
                else
                    R.drawable.radio_button_unchecked_24px
            ),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (termsState.isTermsAccepted)
                checkedColor
            else
                textColor
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.ai_terms_accept_prefix),
            style = MaterialTheme.typography.bodySmall,
            color = textColor
        )

        Text(
            text = stringResource(R.string.ai_terms_link_text),
            modifier = Modifier.clickable {
                // This inner clickable takes the tap on the link, so tapping it opens termsUrl
                // through uriHandler instead of toggling acceptance; with a null termsUrl the tap
                // does nothing.
                termsState.termsUrl?.let { uriHandler.openUri(it) }
            },
            style = MaterialTheme.typography.bodySmall.copy(color = Color(0xFF64B5F6))
        )
    }
}
