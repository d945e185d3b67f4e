package ch.mnc.zvv.oneapp.fcm

internal object PushPreferences {
   var pushToken by ZVVFCMService.pushTokenPreference
   var pushId by ZVVFCMService.pushIdPreference
}
