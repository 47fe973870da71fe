package dialogs

import android.content.DialogInterface

/** The cancel button of a locked-feature dialog: closes it. */
enum class DismissClickListener : DialogInterface.OnClickListener {
    CLOUD_BACKUP_LOCKED,
    FREQUENCY_LOCKED;

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
