package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import di.lazyResolve

class ResettingProfileViewModel(application: Application) : ProfileViewModel(application) {

    val bonusService = lazyResolve<BonusViewModel2>()

    private val cache: BonusViewModel2
        get() = bonusService.value

    init {

        // Every new instance clears the cache and resets all four call timestamps to 0.
        cache.reset()

        lastSuccessfulSettingsApiCall = 0L
        lastSuccessfulGetPaymentMethodsApiCall = 0L
        lastSuccessfulGetMfkApiCall = 0L
        lastSuccessfulGetTravellersApiCall = 0L
    }
}

/** Drops the kickback info and its fetch time, so the next fetch goes to the server. */
private fun BonusViewModel2.reset() {
    kickbackInfo = null
    balanceDate = null
}
