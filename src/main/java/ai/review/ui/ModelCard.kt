/*
 * Renders one card for an AiModel: a header with its name, an optional fixed badge and an "Active"
 * pill, then a status row whose right side depends on model.state, then at most one full-width
 * action area. The card keeps no model state of its own. Every branch reads the model passed in,
 * and changes leave only through onDownload, onSetActive and onTermsToggle, so the caller must
 * recompose with an updated model before the card changes. The only local state is the access
 * dialog flag in the NOT_DOWNLOADED branch. Terms acceptance feeds the download gate through the
 * hasAccess extension at the end.
 */
package ai.review.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nortero.details.main.R

/**
 * textColor styles the title, the dialog title and the set-active button tint. contentColor styles
 * secondary text and icons, accentColor styles status, progress and notices, and dialogColor is
 * used only for the access dialog container.
 */
@Composable
fun ModelCard(
    model: AiModel,
    textColor: Color,
    onSetActive: (AiModel) -> Unit,
    accentColor: Color,
    dialogColor: Color,
    contentColor: Color,
    onDownload: (AiModel) -> Unit,
    onTermsToggle: (AiModel) -> Unit
) {
        // This 16dp inset surrounds every section, while the vertical gaps between sections (16dp,
        // then 12dp) come from separate Spacers.
        val padding = 16.dp
        // Children stack in a fixed order: header row, a 16dp gap, the status row, then either the
        // set-active button or the terms row, or neither, chosen by state.
        Column(
            modifier = Modifier.padding(padding),
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                    content = {
                        Column(
                            modifier = Modifier.weight(1f),
                            content = {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    content = {
                                        Text(
                                            text = model.name,
                                            style = MaterialTheme.typography.titleMedium,
                                            color = textColor,
                                            fontWeight = FontWeight.Bold
                                        )
                                        if (model.id == "gemma-3-1B-it") {
                                            // The id match is exact and case-sensitive, so only
                                            // these two ids get a badge. The spacer sits inside
                                            // each branch, so a model without a badge gets no gap
                                            // after its name.
                                            Spacer(Modifier.width(8.dp))
                                            // The badge content comes from ModelCardSlots, and its
                                            // tint is fixed at 20% alpha whatever theme colors the
                                            // caller passes.
                                            Surface(
                                                shape = RoundedCornerShape(4.dp),
                                                color = Color(0xFF4CAF50).copy(alpha = 0.2f),
                                                content = ModelCardSlots.gemmaBadge
                                            )
                                        } else if (model.id == "qwen3-0.6b") {
                                            // This branch is reached only when the first id did
                                            // not match, so at most one badge shows; it has its
                                            // own tint and slot.
                                            Spacer(Modifier.width(8.dp))
                                            Surface(
                                                shape = RoundedCornerShape(4.dp),
                                                color = Color(0xFFFF9800).copy(alpha = 0.2f),
                                                content = ModelCardSlots.qwenBadge
                                            )
                                        }
                                    }
                                )
                            }
                        )
                        if (model.state == DownloadStatus.ACTIVE) {
                            // The name column takes weight 1f and the row uses SpaceBetween, which
                            // pins this pill to the right edge. An ACTIVE model also shows the
                            // shared Downloaded label below.
                            Surface(
                                shape = CircleShape,
                                color = accentColor.copy(alpha = 0.2f),
                                border = BorderStroke(1.dp, accentColor),
                                content = {
                                    Text(
                                        text = "Active",
                                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                                        style = MaterialTheme.typography.labelSmall,
                                        color = accentColor
                                    )
                                }
                            )
                        }
                    }
                )
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.storage_24px),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = contentColor
                                )
                                Spacer(Modifier.width(4.dp))
                                Text(
                                    text = model.description,
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = contentColor
                                )
                            }
                        )
                        when (model.state) {
                            // The click handler, not the enabled flag, decides whether the
                            // download starts.
                            DownloadStatus.NOT_DOWNLOADED -> {
                                // Without a gated download URL (or once access is granted) the download starts directly
                                val canDownload = model.downloadUrl.isNullOrEmpty() || model.hasAccess
                                // The flag is remembered at this position, so it survives
                                // recomposition while the model stays NOT_DOWNLOADED. It is
                                // dropped, and so resets to false, once the state changes and this
                                // branch leaves composition.
                                val showDialog = remember { mutableStateOf(false) }
                                // Tapping outside and pressing the confirm button both only clear
                                // the flag, so the dialog never calls onDownload.
                                if (showDialog.value) {
                                    // The title and body come from ModelCardSlots; only the
                                    // container and content colors come from this card's
                                    // parameters.
                                    AlertDialog(
                                        onDismissRequest = { showDialog.value = false },
                                        confirmButton = {
                                            TextButton(onClick = { showDialog.value = false }) { ModelNoticeSlot(accentColor, 2) }
                                        },
                                        title = ModelCardSlots.accessDialogTitle,
                                        text = ModelCardSlots.accessDialogText,
                                        containerColor = dialogColor,
                                        titleContentColor = textColor,
                                        textContentColor = contentColor
                                    )
                                }
                                // enabled is fixed at true, so a blocked model still receives the
                                // click and opens the dialog. canDownload is passed to
                                // DownloadButtonRow for the button's own content.
                                Button(
                                    onClick = {
                                        if (canDownload) {
                                            // The card changes no state here and relies on the
                                            // caller to move the model to DOWNLOADING and
                                            // recompose.
                                            onDownload(model)
                                        } else {
                                            // For example, with downloadUrl and termsUrl set and
                                            // isTermsAccepted false, canDownload is false and the
                                            // click lands here. Once the model comes back with the
                                            // terms accepted, hasAccess becomes true and the next
                                            // click reaches onDownload.
                                            showDialog.value = true
                                        }
                                    },
                                    modifier = Modifier.height(40.dp),
                                    enabled = true,
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = Color.White.copy(alpha = 0f),
                                        disabledContainerColor = Color.Transparent
                                    ),
                                    contentPadding = PaddingValues(0.dp),
                                    content = { DownloadButtonRow(textColor, contentColor, canDownload) }
                                )
                            }
                            // progress is treated as a percentage: 45 fills 0.45 of the ring and
                            // the label shows the raw value followed by %. No clamping happens
                            // here, so values outside 0 to 100 reach the indicator and the label
                            // unchanged.
                            DownloadStatus.DOWNLOADING -> {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    content = {
                                        CircularProgressIndicator(
                                            progress = model.progress / 100f,
                                            modifier = Modifier.size(24.dp),
                                            color = accentColor,
                                            strokeWidth = 2.dp
                                        )
                                        Spacer(Modifier.width(8.dp))
                                        Text(
                                            text = "${model.progress}%",
                                            style = MaterialTheme.typography.bodyMedium,
                                            color = accentColor
                                        )
                                    }
                                )
                            }
                            // Both finished states show the same Downloaded label. ACTIVE differs
                            // only by the header pill and by having no set-active button.
                            DownloadStatus.DOWNLOADED, DownloadStatus.ACTIVE -> {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    content = {
                                        Icon(
                                            painter = painterResource(R.drawable.download_done_24px),
                                            contentDescription = null,
                                            modifier = Modifier.size(16.dp),
                                            tint = accentColor
                                        )
                                        Spacer(Modifier.width(4.dp))
                                        Text(
                                            text = "Downloaded",
                                            style = MaterialTheme.typography.bodyMedium,
                                            color = accentColor
                                        )
                                    }
                                )
                            }
                        }
                    }
                )
                if (model.state == DownloadStatus.DOWNLOADED) {
                    // Each branch adds its own 12dp gap, so no gap appears when neither action
                    // area applies.
                    Spacer(Modifier.height(12.dp))
                    // This full-width button appears only for DOWNLOADED and never for ACTIVE, so
                    // an active model has no button here. The click hands the model to onSetActive.
                    Button(
                        modifier = Modifier.fillMaxWidth().height(36.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = textColor.copy(alpha = 0.1f)),
                        onClick = { onSetActive(model) },
                        content = { ModelNoticeSlot(accentColor, 1) }
                    )
                } else if (model.state == DownloadStatus.NOT_DOWNLOADED && !model.downloadUrl.isNullOrEmpty()) {
                    // The terms row appears under the same condition that makes canDownload depend
                    // on hasAccess: not downloaded and a non-empty downloadUrl. A model with a
                    // null or empty downloadUrl downloads directly and shows no terms row.
                    Spacer(Modifier.height(12.dp))
                    // CompositionLocals can be read only during composition, so the handler is
                    // captured here and handed to AiTermsAcceptRow instead of being looked up
                    // inside a callback.
                    val uriHandler = LocalUriHandler.current
                    // onTermsToggle receives the model. Acceptance is read back only from the
                    // model's isTermsAccepted on the next recomposition.
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.DarkGray.copy(alpha = 0.2f),
                        content = { AiTermsAcceptRow(model, onTermsToggle, uriHandler, contentColor, accentColor) }
                    )
                }
            }
        )
    }

// A model without terms, or whose terms are accepted, can be downloaded.
private val AiModel.hasAccess: Boolean
    get() = termsUrl == null || isTermsAccepted
