package ch.mnc.zvv.oneapp.helpers

/** The notification kinds, under the helpers package the check-in screens import them from. */
typealias NotificationType = ch.mnc.zvv.oneapp.fcm.NotificationType
