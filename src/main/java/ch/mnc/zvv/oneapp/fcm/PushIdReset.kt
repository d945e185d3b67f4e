package ch.mnc.zvv.oneapp.fcm

import kotlinx.coroutines.Deferred

internal class PushIdReset(
   private val sendingToWait: Deferred<*>?,
   private val service: ZVVFCMService,
   private val token: String,
   private val id: String
) {
   suspend fun reset() {

     sendingToWait?.await()
     service.sendPushRegistrationIfNeeded(token, id)

      if (PushPreferences.pushToken != token) {
         PushPreferences.pushToken
      }
   }
}
