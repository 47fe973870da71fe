/*
 * Holds a fixed catalog of three on-device models and works out each one's status from the
 * app-private models folder and the default SharedPreferences. getModelStatuses joins the catalog
 * with the stored active-model id and each model's terms flag, while the other methods map ids to
 * files. Nothing here writes those preference keys; this class only reads them.
 */
package ai.review.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.io.File

// The Repository (Logic & Storage); the data model is AiModel (AiModel.kt)
class ModelRepository(context: Context) {
    @JvmField
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Created once at construction so later File lookups under it have a parent; the mkdirs result
     * is not checked.
     */
    private val modelsDir = File(context.filesDir, "models").apply { if (!exists()) mkdirs() }

    companion object {
        /**
         * Lookups match on id, and id also forms the terms preference key, so ids must stay
         * distinct.
         */
        val MODELS = listOf(
            AiModel(
                id = "gemma-3-1B-it",
                name = "Gemma3-1B-IT",
                size = "0.5 GB",
                description = "Google's Gemma model, optimized for mobile.",
                downloadUrl = "https://model-hub.example/files/gemma3-1b-it-int4.litertlm",
                filename = "gemma3-1b-it-int4.litertlm",
                termsUrl = "https://ai.google.dev/gemma/terms"
            ),
            AiModel(
                id = "qwen3-0.6b",
                name = "Qwen3 0.6B",
                size = "0.6GB",
                description = "Qwen series 3 model optimized for mobile",
                downloadUrl = "https://huggingface.co/litert-community/Qwen3-0.6B/resolve/main/Qwen3-0.6B.litertlm?download=true",
                filename = "qwen3-0.6b.litertlm"
            ),
            AiModel(
                id = "gemma-3-270m-it",
                name = "Gemma3-270m-IT",
                size = "0.3 GB",
                description = "Google's Gemma model, optimized for mobile.",
                downloadUrl = "https://model-hub.example/files/gemma3-270m-it-q8.litertlm",
                filename = "gemma3-270m-it-q8.litertlm",
                termsUrl = "https://ai.google.dev/gemma/terms"
            )
        )
    }

    fun getModelStatuses(): List<AiModel> {
        val activeModelId = prefs.getString("pref_ai_active_model_id", null)
        return MODELS.map { model ->
            val file = File(modelsDir, model.filename)
            // A zero-byte file counts as absent. Example: an active id of qwen3-0.6b with an empty
            // file yields NOT_DOWNLOADED, not ACTIVE.
            val isFileValid = file.exists() && file.length() > 0
            
            model.copy(
                isTermsAccepted = prefs.getBoolean("pref_ai_terms_accepted_${model.id}", false),
                state = when {
                    activeModelId == model.id && isFileValid -> DownloadStatus.ACTIVE
                    isFileValid -> DownloadStatus.DOWNLOADED
                    else -> DownloadStatus.NOT_DOWNLOADED
                }
            )
        }
    }

    /**
     * Throws IllegalStateException for an id outside MODELS; the returned file may not exist yet.
     */
    fun getModelFile(modelId: String): File {
        val model = MODELS.find { it.id == modelId } 
            ?: error("Unknown model")
        return File(modelsDir, model.filename)
    }

    fun getActiveModel(): AiModel? {
        val activeId = prefs.getString("pref_ai_active_model_id", null) ?: return null
        return MODELS.find { it.id == activeId }
    }

    /**
     * Returns null when no valid id is stored or the file is missing; only existence is tested
     * here, not length.
     */
    fun getActiveModelFile(): File? {
        val model = getActiveModel() ?: return null
        return File(modelsDir, model.filename).takeIf { it.exists() }
    }
}
