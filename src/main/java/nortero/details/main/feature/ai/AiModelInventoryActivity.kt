/*
 * Hosts the model inventory screen in Compose and closes the activity when that screen invokes its
 * callback.
 */
package nortero.details.main.feature.ai

import android.os.Bundle
import androidx.activity.compose.setContent
import base.ActivityOwner

class AiModelInventoryActivity : ActivityOwner() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ModelInventoryScreen { finish() } }
        onContentSet()
    }
}
