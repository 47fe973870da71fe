package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import nortero.details.main.premium.PremiumActivity

/** "See plan" of a locked dialog: the premium screen, opened at benefit page [page]. */
class SeePlanClickListener(private val activity: Activity, private val page: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.startActivity(Intent(activity, PremiumActivity::class.java).putExtra("init_dot", page))
    }
}
