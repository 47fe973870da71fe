/*
 * Runs on each alarm broadcast. It passes both backup targets, with the same database and
 * preference names, to h.a. It then reads the last backup time and interval from "wtc.preferences"
 * and the premium flags from the default preferences, and starts BackupService in the foreground
 * only when every condition holds. Finally it re-arms the alarm through scheduleAutoBackup, which
 * returns early if "a_auto_b" is false in the default preferences.
 */
package nortero.details.main.feature.backuprestore

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import j.a.a.p.b
import j.a.a.p.d
import j.e.a.b.f0.h
import java.util.concurrent.TimeUnit

public class SyncAlarmReceiver : BroadcastReceiver() {

    /**
     * Both are lateinit and are assigned only at the start of onReceive, so setLastBackupTime
     * works only after that.
     */
    private lateinit var defaultPreferences: SharedPreferences
    private lateinit var premiumCheckPref: SharedPreferences

    private val cloudBackupTarget = d.k
    private val localBackupTarget = b.j_3

    override fun onReceive(context: Context, intent: Intent?) {
        defaultPreferences = context.getSharedPreferences("wtc.preferences", Context.MODE_PRIVATE)
        premiumCheckPref = PreferenceManager.getDefaultSharedPreferences(context)
        h.a(localBackupTarget, context, "Wtcbackup", "Word counter backups", "Counter.db" , "wtc.preferences")
        h.a(cloudBackupTarget, context, "Wtcbackup", "Word counter backups", "Counter.db" , "wtc.preferences")
        val now = System.currentTimeMillis()
        // A missing value reads as 0, which makes the elapsed time huge, so the time test passes
        // on the first run.
        val lastBackup = defaultPreferences.getLong("l_auto_b_t", 0)
        val autoBackupTimeIntervalInMinutes = defaultPreferences.getLong("auto_b_i", 1440)
        val autoBackupFrequent = defaultPreferences.getBoolean("a_auto_b", true)
        val autoBackupDaily = defaultPreferences.getBoolean("a_auto_b_d", true)
        var isPremium = false
        val forcePremium = premiumCheckPref.getBoolean("h_pre_p", false)
        val subscriptionPremium = premiumCheckPref.getBoolean("h_s_p", false)
        if (forcePremium || subscriptionPremium) {
            isPremium = true
        }
        // The interval has one minute of slack: with the default 1440, an elapsed time of 1439
        // minutes already passes.
        if (TimeUnit.MILLISECONDS.toMinutes(now - lastBackup) >= autoBackupTimeIntervalInMinutes - 1
            && h.b(context)
            && (autoBackupFrequent || autoBackupDaily)
            && isPremium
            && (localBackupTarget.a() || cloudBackupTarget.a())
        ) {
            // The time is stored before the service is started, so the next alarm measures from
            // now without waiting for the backup's result.
            setLastBackupTime(now)
            ContextCompat.startForegroundService(context, Intent(context, BackupService::class.java))
        }
        // 12 * 6 * 10 is 720 minutes, or 12 hours, and force replaces any alarm that is already
        // pending.
        SyncAlarmReceiver.Companion.scheduleAutoBackup(context, 12 * 6 * 10, true)
    }

    private fun setLastBackupTime(time: Long) {
        val autoBackupTimeEditor = defaultPreferences.edit()
        autoBackupTimeEditor.putLong("l_auto_b_t", time)
        autoBackupTimeEditor.apply()
    }

    companion object {

        fun scheduleAutoBackup(context: Context?, frequency: Long, force: Boolean) {
            val autoBackupEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("a_auto_b", true)
            if (!autoBackupEnabled) return
            val intentsync = Intent(context, SyncAlarmReceiver::class.java)
            // FLAG_NO_CREATE returns null when no PendingIntent with request code 3817 and this
            // intent exists, so this checks for an armed alarm without creating one.
            val alarmRunning = (PendingIntent.getBroadcast(context, 3817, intentsync, PendingIntent.FLAG_NO_CREATE) != null)
            if (!alarmRunning || force) {
                val alarmIntent = PendingIntent.getBroadcast(context, 3817, intentsync, PendingIntent.FLAG_UPDATE_CURRENT)
                val alarmManager = context!!.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val triggerAtMillis = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(frequency)
                // From API 23 on, this alarm also fires while the device is idle in Doze.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent)
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent)
                }
            }
        }
    }
}
