/*
 * Holds one AI model's catalog details, its download state and progress, and whether its terms
 * were accepted.
 */
package ai.review.ui

data class AiModel(
    val id: String,
    val name: String,
    val type: ChatMode = ChatMode.Instruct,
    val size: String,
    val description: String,
    val downloadUrl: String,
    val filename: String,
    val termsUrl: String? = null,
    val isTermsAccepted: Boolean = false,
    val state: DownloadStatus = DownloadStatus.NOT_DOWNLOADED,
    val progress: Int = 0,
    val isThinkingModel: Boolean = false
)
