/*
 * Shows the analysis screen for the text passed in the "analysis_text" extra, or for an empty
 * string if it is missing, and finishes when the screen calls back.
 */
package nortero.details.main.feature.ai

import android.os.Bundle
import androidx.activity.compose.setContent
import base.ActivityOwner

class AiAnalysisActivity : ActivityOwner() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = intent.getStringExtra("analysis_text") ?: ""

        setContent {
            AnalysisScreen(text) { finish() }
        }
        onContentSet()
    }
}
