/*
 * Sends the push token, the id and, when available, the cico subject id to the backend. It records
 * them locally only when the backend accepts them.
 */
package ch.mnc.zvv.oneapp.fcm

import app.api.interceptor.ApiClient
import java.time.LocalDate

internal class PushTokenRegistrar(
   private val service: ZVVFCMService,
   private val token: String,
   private val idToStore: String,
   private val today: LocalDate
) {
   suspend fun register() {

      try {
         val subjectId by service.cicoTrackingDelegate

         // The subject id is optional; registration goes on without it if it can't be loaded
         val cicoSubjectId = try {
            subjectId.awaitReady()
         } catch (e: Exception) {
            e.toString()
            null
         }

         val sent = ApiClient.api.pushTokenNotification(
            token,
            idToStore,
            cicoSubjectId,
            "sbb",
            "fcm"
         )

         // A false result leaves the stored token, id and lastSendString untouched.
         if (!sent) {
            return
         }

         // Saved only after the backend accepted the token.
         PushPreferences.pushToken = token
         PushPreferences.pushId = idToStore

         service.livechatServiceDelegate.value.sendTechIds(null)
         // Stored as ISO yyyy-MM-dd text.
         service.lastSendString = today.toString()

      } catch (e: Exception) {
         ApiClient.toApiError(e).toString()
      }
   }
}
