/*
 * Settings view model that, each time it is created, zeroes the stored last-call times of the
 * settings, payment methods, MFK, travellers and customer leistung calls.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2 as BonusCalculator
import ch.mnc.zvv.oneapp.helpers.sharedPreferences
import org.koin.java.KoinJavaComponent

/**
 * ViewModel for settings screen
 */
class SettingsViewModel(application: Application) : SettingsLiveDataViewModel(application) {
    private val bonusService: BonusCalculator by KoinJavaComponent.inject(BonusCalculator::class.java)

    init {
        // Reset the times of the last API calls
        sharedPreferences().edit().putLong("last customer leistung API call", 0L).apply()
        lastSuccessfulSettingsApiCall = 0L
        lastSuccessfulGetPaymentMethodsApiCall = 0L
        lastSuccessfulGetMfkApiCall = 0L
        lastSuccessfulGetTravellersApiCall = 0L
    }
}
