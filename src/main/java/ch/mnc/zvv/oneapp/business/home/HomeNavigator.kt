package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.util.Pair
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.fcm.entities.Push

object HomeNavigator {

    fun createIntent(
        context: Context, clearTask: Boolean = false, uuid: String? = null, showDrawer: Boolean = false, showAppReview: Boolean = false,
        message: String? = null, homeTab: Int? = null, push: Push.CommuterRoutePush? = null,
        leistungId: String? = null, notificationType: NotificationType? = null
    ): Intent {
        return Intent(context, HomeActivity::class.java).apply {
            if (clearTask) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // Written even when null, so the extra is always present.
            putExtra("ticket uuid", uuid)
            if (showDrawer) {
                putExtra("SHOW DRAWER", true)
            }
            if (showAppReview) {
                putExtra("SHOW APP REVIEW", true)
            }
            message?.let { putExtra("MESSAGE", message) }
            // Without homeTab the stored "pref home tab" value is used, 0 when it is absent.
            val tabPosition = homeTab ?: androidx.work.impl.s_2.y().getInt("pref home tab", 0)
            putExtra("HOME TAB", tabPosition)
            putExtra("Push", push)
            putExtra("NOTIFICATION TYPE", notificationType)
            putExtra("leistungId", leistungId)
        }
    }

    fun startHome(
        activity: Activity, logo: AppCompatImageView? = null, clearTask: Boolean = false,
        uuid: String? = null, showDrawer: Boolean = false, showAppReview: Boolean = false, message: String? = null
    ) {
        // The logo is shared under the name "logoTransition". Without a logo the default animation
        // runs.
        val options = if (logo != null) {
            ActivityOptions.makeSceneTransitionAnimation(activity, Pair.create<View, String>(logo, "logoTransition"))
        } else null
        // homeTab, push, leistungId and notificationType are not passed, so the tab comes from
        // preferences.
        activity.startActivity(
                createIntent(activity, clearTask, uuid, showDrawer, showAppReview, message),
                options?.toBundle()
        )
    }
}
