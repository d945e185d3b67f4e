package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import app.api.interceptor.ApiClient

import java.util.Calendar
import kotlinx.coroutines.sync.Semaphore

/**
 * Caches the user's HAFAS subscriptions for ten minutes.
 */
class HafasSubscriptionCache() {
    val pushid: String? by PreferenceDelegate("push id for firebase cloud messaging v3", null)


    private val refreshMutex = Semaphore(1)
    private var cachedSubscription: HafasSubscriptionResponse? = null
    private var cacheExpiry: Long? = null

    suspend fun refreshSubscription(forced: Boolean): HafasSubscriptionResponse? {
        refreshMutex.acquire()
        try {
            // A forced refresh skips the cache; otherwise the cached value serves until its
            // expiry, inclusive.
            if (!forced && cachedSubscription != null && cacheExpiry != null) {
                val now = DateUtils.createCalendar().timeInMillis
                if (now <= this.cacheExpiry!!) return cachedSubscription
            }

            val pushId = pushid
            // Without a push id, the old cached value, possibly null, is returned and the expiry
            // stays as it was.
            if (pushId == null) return cachedSubscription

            cachedSubscription = ApiClient.getApi().getHafasSubscriptionFromUser(pushId)

            // Fetched at 12:00, the result is served until 12:10.
            val cacheExpiryInstant = DateUtils.createCalendar().apply {
                add(Calendar.MINUTE, 10)
            }
            cacheExpiry = cacheExpiryInstant.timeInMillis
            return cachedSubscription
        } finally {
            // In finally so it runs on every return and when the fetch throws.
            refreshMutex.release()
        }
    }
}
