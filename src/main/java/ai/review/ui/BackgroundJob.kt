/*
 * Runs one of several background jobs as a suspend function, picked by stage, casting input to the
 * type that stage needs. Stage 0 checks device support and the model file, then initializes the
 * engine on the IO dispatcher and reports failures through the view model's status flow. Stages 2
 * and 3 finish IO work before loading an ad view. Stage 5 notifies session subscribers, and the
 * other stages suspend in collect calls.
 */
package ai.review.ui

import app.backuprestore.ui.AdViewListener
import android.util.Log
import background.HashWork
import callbacks.FlowCallback
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import nortero.details.main.feature.ai.ModelDownloadService
import nortero.details.main.feature.edit.EditActivity
import nortero.details.main.feature.folders.FolderSelectionActivity

/**
 * Any stage number without its own branch falls to else. An input of the wrong type for its stage
 * throws ClassCastException.
 */
class BackgroundJob(private val input: Any, private val stage: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (stage) {
            0 -> {
                val viewModel = input as AiViewModel
                val mStatusState = viewModel.statusFlow
                // The status is reset to IdleState2 first, so a retry clears an earlier error
                // before the checks run.
                mStatusState.value = IdleState2

                // Check if device is supported before attempting init
                if (!GeminiInferenceEngine.isNativeAvailable) {
                    mStatusState.value = ErrorState2("AI features not supported on this device")
                    return Unit
                }

                val modelFile = viewModel.modelDownloader.getModelFile()
                if (modelFile == null || !modelFile.exists()) {
                    mStatusState.value = ErrorState2("AI Model not found")
                    return Unit
                }

                try {
                    // The result is cast to Boolean. Only false or a thrown Exception writes an
                    // error here; a true result writes nothing.
                    val success = withContext(Dispatchers.IO, FileHashTask(viewModel, modelFile, 1)) as Boolean
                    if (!success) {
                        mStatusState.value = ErrorState2("Failed to initialize AI Engine (Ret false)")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mStatusState.value = ErrorState2("Failed to initialize AI Engine")
                }
            }
            1 -> {
                // Collecting a shared flow never completes
                ModelDownloadService.events.collect(FlowCallback(input as ModelDownloadTracker, 1))
            }
            2 -> {
                val activity = input as EditActivity
                // The IO work completes before the listener is set and the ad loads. withContext
                // then resumes on the caller's dispatcher, where the view calls run.
                withContext(Dispatchers.IO, HashWork(2, 0))

                activity.binding.adView.setListener(AdViewListener(activity, 1))
                activity.binding.adView.loadAd()
            }
            3 -> {
                val activity = input as FolderSelectionActivity
                withContext(Dispatchers.IO, HashWork(2, 1))

                activity.binding.adView.setListener(AdViewListener(activity, 2))
                activity.binding.adView.loadAd()
            }
            4 -> {
                val store = input as s5.d0_2
                // Suspends for as long as this flow keeps emitting, passing each value to
                // FlowCallback with mode 2.
                store.d.collect(FlowCallback(store, 2))
            }
            5 -> {
                val sessionId = input as String
                // Each subscriber registered at this moment gets the new session id. With none
                // registered, nothing is notified or logged.
                FirebaseSessionsDependencies.getRegisteredSubscribers().values.forEach { subscriber ->
                    subscriber.onSessionChanged(SessionSubscriber.SessionDetails(sessionId))
                    Log.d("SessionLifecycleClient", "Notified ${subscriber.sessionSubscriberName} of new session $sessionId")
                }
            }
            else -> {
                val launcherStatus = input as w9.x_2
                launcherStatus.collect()
            }
        }
        return Unit
    }
}
