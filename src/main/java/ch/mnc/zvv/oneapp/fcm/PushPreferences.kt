/*
 * Exposes the stored push token and id, reading and writing straight through to ZVVFCMService's
 * preference properties.
 */
package ch.mnc.zvv.oneapp.fcm

internal object PushPreferences {
   var pushToken: String?
      get() = ZVVFCMService.pushTokenPreference
      set(value) { ZVVFCMService.pushTokenPreference = value }
   var pushId: String?
      get() = ZVVFCMService.pushIdPreference
      set(value) { ZVVFCMService.pushIdPreference = value }
}
