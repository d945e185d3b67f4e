/*
 * Looks up the subscription notification by id and shows an ending-soon or an ended message,
 * chosen by reminder, naming it.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.R
import dialogs.showMessage

suspend fun showAboNotification(activity: HomeActivity, id: String, reminder: Boolean) {
    val vm = activity.viewModelSyncDelegate.value
    // A missing record still yields a message, with a null name formatted in.
    val notification = vm.aboPushNotificationDao.getNotification(id)
    if (reminder) {
        showMessage(activity, activity.getString(R.string.abo_push_notification_ending_soon, notification?.name))
    } else {
        showMessage(activity, activity.getString(R.string.abo_push_notification_ended, notification?.name))
    }
}
