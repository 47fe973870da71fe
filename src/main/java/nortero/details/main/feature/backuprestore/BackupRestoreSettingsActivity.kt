/*
 * Handles backup and restore of the app's data, either locally or through the linked cloud
 * providers, and holds the automatic-backup switches. onCreate builds the screen and starts each
 * remote provider with its own AccountListener. It then wires every row and switch to listener
 * objects tagged with a number, and those objects call back into this activity. runAction puts a
 * confirmation in front of a restore, and runWithCallback chooses which linked provider a cloud
 * action uses. onActivityResult passes picker and sign-in results to ActivityResultHandler. The
 * binding and preference must be set before any listener or provider callback reads them.
 */
package nortero.details.main.feature.backuprestore

import analytics.Analytics
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import app.backup.BackupRestoreListener
import app.backup.DriveBackupProvider
import app.backup.DropboxBackupAgent
import app.backup.LocalBackupAgent
import app.backup.RemoteBackupRestoreAgent
import app.backuprestore.ui.ActivityResultHandler
import app.backuprestore.ui.AutoBackupCheckListener
import app.backuprestore.ui.BackupSettingsClickListener
import app.backuprestore.ui.BackupSettingsResultHandler
import app.backuprestore.ui.DialogNoClickListener
import app.backuprestore.ui.DialogYesClickListener
import app.callbacks.ClickListener
import base.ActivityOwner
import binding.ActivityBackupRestoreSettingsBinding
import events.PreferenceChangeEvent
import kotlinx.coroutines.launch
import nortero.details.main.R

/**
 * Backup and restore: a zip of the notes database and the preferences, to a file the user picks or
 * to a cloud account (premium), and the daily automatic backup switches.
 */
class BackupRestoreSettingsActivity : ActivityOwner() {

    /**
     * Assigned at the start of onCreate, before the providers are initialized, because
     * updateAccountState writes to its rows as soon as a provider reports its state.
     */
    lateinit var binding: ActivityBackupRestoreSettingsBinding

    /** The app's own preferences ("wtc.preferences"), which hold the auto-backup switches. */
    lateinit var preference: SharedPreferences

    /** The progress dialog of the running backup, restore or sign-out. */
    var progressDialog: AppCompatDialog? = null

    val localBackup = LocalBackupAgent
    val driveProvider = DriveBackupProvider
    val dropboxProvider = DropboxBackupAgent
    /**
     * This order sets the order in which onCreate initializes the providers and the order of names
     * in the runWithCallback chooser. updateAccountState treats every provider that is not
     * driveProvider as the Dropbox row, so each entry here needs its own branch there.
     */
    val providers: List<RemoteBackupRestoreAgent> = listOf(driveProvider, dropboxProvider)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackupRestoreSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { finish() }
        preference = getSharedPreferences("wtc.preferences", MODE_PRIVATE)

        // Each provider gets its own AccountListener, so its callbacks update its own row. The row
        // is drawn at once from isLinked(), without waiting for a callback.
        providers.forEach { provider ->
            provider.initialize(this, AccountListener(provider))
            updateAccountState(provider, provider.isLinked())
        }
        // Both account rows use the same ClickListener kind; they differ only in the provider they
        // pass.
        binding.tvDriveAccount.setOnClickListener(ClickListener(2, driveProvider, this))
        binding.tvDropboxAccount.setOnClickListener(ClickListener(2, dropboxProvider, this))

        // Both switches read as on when their keys are missing. The change listeners are attached
        // only after isChecked is set, so the initial values do not fire them.
        binding.autoBackupSwitch.isChecked = preference.getBoolean("a_auto_b", true)
        binding.dropboxSwitch.isChecked = preference.getBoolean("a_auto_b_d", true)
        binding.autoBackupSwitch.setOnCheckedChangeListener(AutoBackupCheckListener(this, 0))
        binding.dropboxSwitch.setOnCheckedChangeListener(AutoBackupCheckListener(this, 1))

        // The number given to each BackupSettingsClickListener selects that row's action, from 0
        // to 6, one per row.
        binding.llAutoBackup.setOnClickListener(BackupSettingsClickListener(this, 0))
        binding.tvCloudRestore.setOnClickListener(BackupSettingsClickListener(this, 1))
        binding.tvSeePlans.setOnClickListener(BackupSettingsClickListener(this, 2))
        binding.llAutoBackupDropbox.setOnClickListener(BackupSettingsClickListener(this, 3))
        binding.tvLocalBackup.setOnClickListener(BackupSettingsClickListener(this, 4))
        binding.tvLocalRestore.setOnClickListener(BackupSettingsClickListener(this, 5))
        binding.tvCloudBackup.setOnClickListener(BackupSettingsClickListener(this, 6))

        // The plan row and the ads follow the premium state.
        disposables.add(preferenceStore!!.getEntry("h_pre_p").subject.subscribe {
            // isPremium() is read fresh on each emission instead of being taken from the emitted
            // value, which goes only to BackupSettingsResultHandler.
            binding.tvSeePlans.visibility = if (isPremium()) View.GONE else View.VISIBLE
            BackupSettingsResultHandler(this, 0).invoke(it)
        })
    }

    fun loadAd() {
        binding.adView.loadAd()
    }

    /** Asks before a restore replaces the data; yes runs action. */
    fun runAction(action: () -> Any?) {
        // action runs only from the positive button. Cancel or dismissing the dialog leaves the
        // data untouched.
        AlertDialog.Builder(this)
            .setTitle(R.string.restore_warning_title)
            .setMessage(R.string.restore_warning_message)
            .setPositiveButton(R.string.restore, DialogYesClickListener(action, 0))
            .setNegativeButton(R.string.label_cancel, DialogNoClickListener(0))
            .show()
    }

    /** Hands callback the connected account to use: the only one, or the one the user picks. */
    fun runWithCallback(callback: (Any?) -> Unit) {
        // Computed on each call, so a provider linked or unlinked since onCreate is counted
        // correctly. For example, with only Dropbox linked the callback gets it directly and no
        // chooser appears.
        val linked = providers.filter { it.isLinked() }
        when {
            linked.isEmpty() -> Toast.makeText(this, getString(R.string.login_msg), Toast.LENGTH_LONG).show()
            linked.size == 1 -> callback(linked[0])
            else -> AlertDialog.Builder(this)
                .setTitle(R.string.choose_cloud_account)
                .setItems(linked.map { it.getProviderInfo(this).name }.toTypedArray()) { dialog, which ->
                    dialog.dismiss()
                    // which indexes the same filtered list that built the item names, so the
                    // tapped name and the provider passed on match.
                    callback(linked[which])
                }
                .show()
        }
    }

    /** Shows a provider's row as connected (with its account) or as one to connect. */
    fun updateAccountState(provider: RemoteBackupRestoreAgent, linked: Boolean) {
        // Compared by identity against the provider objects held in the fields above.
        val row = if (provider === driveProvider) binding.tvDriveAccount else binding.tvDropboxAccount
        val providerName = provider.getProviderInfo(this).name
        // A linked provider shows its name, a colon and the account user name. An unlinked one
        // shows the connect_account string formatted with its name.
        row.text = if (linked) providerName + ": " + provider.getUserName() else getString(R.string.connect_account, providerName)
    }

    @Deprecated("The document pickers and the Google sign-in answer here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs in a coroutine tied to the activity's lifecycle, so the handling is cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch { ActivityResultHandler(1, this@BackupRestoreSettingsActivity, requestCode, resultCode, data).run() }
    }

    /** A provider's sign-in outcome, shown on its row. */
    private inner class AccountListener(private val provider: RemoteBackupRestoreAgent) : BackupRestoreListener {
        override fun onSignInSuccess() {
            // The event name is built from the provider's name. A provider named "Dropbox", for
            // example, logs "dropbox_signin_success_settings".
            Analytics.logEvent(PreferenceChangeEvent(provider.name.lowercase() + "_signin_success_settings"), null)
            updateAccountState(provider, true)
        }

        override fun onLoginRequired() {
            updateAccountState(provider, false)
        }

        /**
         * Reads isLinked() again instead of assuming the provider is signed out, so a failed
         * connection does not hide a link that still exists.
         */
        override fun onConnectionFailed() {
            updateAccountState(provider, provider.isLinked())
            Toast.makeText(this@BackupRestoreSettingsActivity, getString(R.string.cloud_account_connection_failed), Toast.LENGTH_LONG).show()
        }
    }
}
