/*
 * Opens external screens on click: the privacy policy URL from resources, the app's store page, or
 * a share sheet carrying the store link. The store link is rebuilt from the package name on every
 * click, so it always matches the installed application ID.
 */
package common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import nortero.details.main.R

/** Settings rows that leave the app: kind 0 privacy policy, 1 rate the app, any other share it. */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val storeLink = "https://play.google.com/store/apps/details?id=" + activity.packageName
        when (kind) {
            0 -> activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url)))
            )
            // The market scheme needs an installed app that handles it. When none does,
            // `startActivity` throws ActivityNotFoundException and the catch opens `storeLink` in
            // its place.
            1 -> try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                )
            } catch (e: ActivityNotFoundException) {
                // No store app: the store page opens in the browser.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)))
            }
            else -> {
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                    .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_message, storeLink))
                // `createChooser` shows the system picker on every share rather than a remembered
                // default target.
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_app)))
            }
        }
    }
}
