/*
 * Keeps the kickback balance for the bonus screens and adds SwissPass credentials to order
 * requests. fetchKickbackInfo caches the last response in kickbackInfo and its fetch time in
 * balanceDate, and it fetches again once five minutes have passed. updateKickbackUse caps a
 * requested amount by that cached balance. applyAuthToMap then copies the capped amount into a
 * request map. Both auth helpers act only in the SwissPass with SPM login state, and both wait for
 * the session's token.
 */
package ch.mnc.zvv.oneapp.business.bonus

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.NovaOrderAuthType
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import app.util.AppHelpers

class BonusViewModel2 {

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent event.
     */
    val kickbackEvents: MutableSharedFlow<Any> = MutableSharedFlow(replay = 1)

    val accessTokenProvider: SwissPassSession =
        AppHelpers.get(SwissPassSession::class.java, null)

    var kickbackInfo: KickbackInfo? = null
    var balanceDate: Calendar? = null

    /**
     * Stays null until updateKickbackUse runs with kickback info loaded. While it is null,
     * applyAuthToMap adds no kickbackUse entry.
     */
    var kickbackUse: Int? = null

    // Fills authType/accessToken only in SwissPass mode.
    suspend fun applyAuth(params: NovaOrderParams): NovaOrderParams {
        if (LoginStateHolder.loginState.value != LoginMethod.WITH_SWISSPASS_AND_SPM) return params
        // Without a token the params come back unchanged, so authType is never set without an
        // accessToken here.
        val token = accessTokenProvider.awaitReady() ?: return params
        params.accessToken = token
        params.authType = NovaOrderAuthType.SBB
        return params
    }

    suspend fun applyAuthToMap(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
        if (LoginStateHolder.loginState.value != LoginMethod.WITH_SWISSPASS_AND_SPM) return map
        // Unlike applyAuth, authType is written before the token is awaited, so the map carries it
        // even when no token arrives.
        map["authType"] = NovaOrderAuthType.SBB.value
        accessTokenProvider.awaitReady()?.let { map["accessToken"] = it }
        kickbackUse?.let { map["kickbackUse"] = it }
        return map
    }

    /**
     * Returns the cached kickback info while it is less than five minutes old,
     * otherwise fetches it with the access token. Returns null without a token.
     */
    suspend fun fetchKickbackInfo(): KickbackInfo? {
        // Cache: reuse if available within last 5 minutes
        val cacheExpired = balanceDate == null ||
                DateUtils2.createCalendar().apply { time = balanceDate!!.time; add(Calendar.MINUTE, 5) }
                    .before(DateUtils2.createCalendar())
        if (kickbackInfo != null && !cacheExpired) return kickbackInfo

        val accessToken = accessTokenProvider.awaitReady() ?: return null

        // If getKickbackInfo throws, neither field below is assigned, so the previous cache and
        // its timestamp stay as they were.
        return CoroutineHelpers.callWithApiErrors({
            val api = ApiClient.instance.getApi()
            kickbackInfo = api.getKickbackInfo(accessToken, "sbb")
            balanceDate = DateUtils2.createCalendar()
            kickbackInfo
        }, null)
    }

    fun updateKickbackUse(amount: Int) {
        // Example: with a balance of 30, an amount of 50 gives 30 and an amount of 20 gives 20.
        // With no info loaded, kickbackUse becomes null.
        val currentMonthBalance: Int? = kickbackInfo?.currentMonthBalance?.toInt()

        // Never use more than the current month's balance
        kickbackUse = currentMonthBalance?.let { if (it <= amount) it else amount }
    }
}
