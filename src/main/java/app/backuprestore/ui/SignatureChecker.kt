/*
 * Verifies that the app's own signing certificates match an expected SHA-256 fingerprint, starting
 * from any of several screens. SignatureChecker picks a screen-specific entry point by its integer
 * kind, and each entry point reduces its host to a Context. loadSignatures then reads the signing
 * certificates from PackageManager, and sha256Hex turns each one into a fingerprint string. Each
 * fingerprint that differs from ExpectedSignatureHash.hash makes BackupSignOutJob run on the main
 * dispatcher.
 */
package app.backuprestore.ui

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import app.backup.BackupSignOutJob
import app.drafts.DraftFragment
import app.drafts.NotesMainFragment
import app.editor.EditNoteDialogFragment
import app.editor2.ContextSource
import app.integrity.ExpectedSignatureHash
import app.security.SignatureCheckException
import app.settings.SettingsFlowFragment
import com.applovin.impl.sdk.ad.f_2
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nortero.details.main.feature.backuprestore.BackupRestoreActivity
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity
import nortero.details.main.feature.edit.EditActivity
import nortero.details.main.feature.folders.FolderSelectionActivity
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.feature.theme.ThemeSelectorActivity
import nortero.details.main.premium.PremiumActivity

/**
 * kind selects how host is cast, so the two must agree; a mismatched pair throws
 * ClassCastException from run, outside checkSignatures' try block.
 */
class SignatureChecker(private val kind: Int, private val host: Any) {

    suspend fun run() {
        when (kind) {
            0 -> verifyBackupRestoreSignature(host as BackupRestoreActivity)
            1 -> verifyBackupRestoreSettingsSignature(host as BackupRestoreSettingsActivity)
            2 -> verifyEditSignature(host as EditActivity)
            3 -> verifyEditNoteDialogSignature(host as EditNoteDialogFragment)
            4 -> verifyFolderSelectionSignature(host as FolderSelectionActivity)
            5 -> verifyContextSourceSignature(host as ContextSource)
            6 -> verifyMainSignature(host as MainActivity)
            7 -> verifyDraftSignature(host as DraftFragment)
            8 -> verifyNotesMainSignature(host as NotesMainFragment)
            9 -> verifySettingsFlowSignature(host as SettingsFlowFragment)
            10 -> verifyThemeSignature(host as ThemeSelectorActivity)
            else -> verifyPremiumSignature(host as PremiumActivity)
        }
    }

    // ── per-host entry points ────────────────────────────────────────────────

    private suspend fun verifyBackupRestoreSignature(host: BackupRestoreActivity) {
        checkSignatures(host)
    }

    private suspend fun verifyBackupRestoreSettingsSignature(host: BackupRestoreSettingsActivity) {
        checkSignatures(host)
    }

    private suspend fun verifyEditSignature(host: EditActivity) {
        checkSignatures(host)
    }

    private suspend fun verifyEditNoteDialogSignature(host: EditNoteDialogFragment) {
        // Fragment-style hosts skip the check silently when context is null, for example before
        // attachment.
        checkSignatures(host.context ?: return)
    }

    private suspend fun verifyFolderSelectionSignature(host: FolderSelectionActivity) {
        checkSignatures(host)
    }

    private suspend fun verifyContextSourceSignature(host: ContextSource) {
        checkSignatures(host.context ?: return)
    }

    private suspend fun verifyMainSignature(host: MainActivity) {
        checkSignatures(host)
    }

    private suspend fun verifyDraftSignature(host: DraftFragment) {
        checkSignatures(host.context ?: return)
    }

    private suspend fun verifyNotesMainSignature(host: NotesMainFragment) {
        checkSignatures(host.context ?: return)
    }

    private suspend fun verifySettingsFlowSignature(host: SettingsFlowFragment) {
        checkSignatures(host.context ?: return)
    }

    private suspend fun verifyThemeSignature(host: ThemeSelectorActivity) {
        checkSignatures(host)
    }

    private suspend fun verifyPremiumSignature(host: PremiumActivity) {
        checkSignatures(host)
    }

    // ── shared checkSignatures ───────────────────────────────────────────────

    private suspend fun checkSignatures(context: Context) {
        try {
            // A null signature array ends the check with no comparison and no reaction.
            val sigs = loadSignatures(context) ?: return
            // Each signature is compared on its own, so two mismatching certificates run
            // BackupSignOutJob twice.
            for (sig in sigs) {
                val hash = sig.sha256Hex()
                if (hash != ExpectedSignatureHash.hash) {
                    // BackupSignOutJob runs on Dispatchers.Main, and this coroutine suspends until
                    // it finishes.
                    withContext(Dispatchers.Main, BackupSignOutJob(2, null, 3))
                }
            }
        } catch (e: SignatureCheckException) {
            // Only SignatureCheckException propagates; any other failure, such as a PackageManager
            // or digest error, is swallowed and the check just ends.
            throw e
        } catch (e: Exception) {
            // other failures are ignored
        }
    }

    private fun loadSignatures(context: Context): Array<Signature>? {
        val pm = context.packageManager
        val pkg = context.packageName
        // From API 28 the signing-certificate API replaces the deprecated GET_SIGNATURES flag.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val pi = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES)
            // With multiple signers, every current APK signer is returned; otherwise
            // signingCertificateHistory is used, which can list rotated older certificates too,
            // each checked against the same hash.
            if (f_2.b(pi)?.hasMultipleSigners() == true) {
                f_2.b(pi)?.apkContentsSigners
            } else {
                f_2.b(pi)?.signingCertificateHistory
            }
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures
        }
    }

    /**
     * The output is colon-separated uppercase hex pairs: a 32-byte digest gives 95 characters, and
     * the byte 0x0A is written as "0A".
     */
    private fun Signature.sha256Hex(): String {
        val digest = MessageDigest.getInstance("SHA256")
        digest.update(toByteArray())
        val bytes = digest.digest()
        val sb = StringBuilder()
        for (i in bytes.indices) {
            if (i != 0) sb.append(":")
            // Masking with 0xff keeps negative bytes positive, so -1 becomes "ff" rather than
            // "ffffffff".
            val hex = Integer.toHexString(bytes[i].toInt() and 0xff)
            // Single-digit values are zero-padded so every byte yields exactly two characters.
            if (hex.length == 1) sb.append("0")
            sb.append(hex)
        }
        // Locale.ROOT keeps the uppercasing independent of the device language, so the comparison
        // with the expected hash is stable.
        return sb.toString().uppercase(Locale.ROOT)
    }
}
