/*
 * Holds the data-access object for push notifications tied to subscriptions.
 */
package ch.mnc.zvv.oneapp.repository

import app.database.AboPushNotificationDao

class AboPushNotificationRepository(
    val aboPushNotificationDao: AboPushNotificationDao
)
