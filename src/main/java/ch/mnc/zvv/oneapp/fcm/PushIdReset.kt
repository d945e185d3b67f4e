/*
 * Waits for an earlier sending job, if any, to finish before asking the service to send a push
 * registration if needed.
 */
package ch.mnc.zvv.oneapp.fcm

import kotlinx.coroutines.Job

internal class PushIdReset(
   private val sendingToWait: Job?,
   private val service: ZVVFCMService,
   private val token: String,
   private val id: String?
) {
   suspend fun reset() {

     sendingToWait?.join()
     service.sendPushRegistrationIfNeeded(token, id)

      if (PushPreferences.pushToken != token) {
         PushPreferences.pushToken
      }
   }
}
