/*
 * Clears per-user state when the user logs out. logout() drops the held UserInfo, unlinks the main
 * traveller from its user id, resets the payment-method API timestamp, empties the NovaLeistung
 * cache and the HalftaxPlusStore items, deletes Cembra Pay and HTA payment methods, posts the
 * no-SPM SwissPass login state and clears the push id. Both methods are suspend functions, so they
 * must run in a coroutine. Both also cast the resolved payment repository to
 * PaymentMethodRepositoryImpl, so any other binding throws ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.services

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.sbb.swisspass.mobile.UserInfo
import app.util.AppHelpers

class LogoutHandler {

    /**
     * Kept only in memory; logout() sets it back to null.
     */
    var userInfo: UserInfo? = null
    private val travellerRepository: TravellerRepository by AppHelpers.lazyResolve(TravellerRepository::class.java)
    private val paymentRepository: PaymentMethodRepository by AppHelpers.lazyResolve(PaymentMethodRepository::class.java)
    private val cacheRepository: NovaLeistungRepository by AppHelpers.lazyResolve(NovaLeistungRepository::class.java)
    private val halfTaxPlusState: HalftaxPlusStore by AppHelpers.lazyResolve(HalftaxPlusStore::class.java)

    /**
     * Deletes the Cembra Pay and HTA payment methods from the database.
     */
    suspend fun removeUnsupportedPaymentMethods() {
        // Both calls below go through the Impl type, so a different bound implementation makes
        // this cast throw ClassCastException.
        val paymentRepo: PaymentMethodRepositoryImpl = paymentRepository as PaymentMethodRepositoryImpl
        paymentRepo.loadAllPaymentMethods()
            .filter { paymentMethod ->
                paymentMethod.aliasPaymentMethod.type == PaymentMethodType.CEMBRA_PAY ||
                        paymentMethod.isHTA()
            }
            .forEach { paymentMethod ->
                paymentRepo.deletePaymentMethod(paymentMethod)
            }
    }

    /**
     * Handle the logout operation and clear all relevant data.
     */
    suspend fun logout() {

        // Clear user data
        userInfo = null

        // Clear traveller data
        travellerRepository.findMainTraveller()
            ?.also {
                // Only the user link is cleared and the traveller is saved back, so the record
                // itself stays. Nothing happens when there is no main traveller.
                it.userId = null
                travellerRepository.saveTraveller(it)
            }

        // Reset the time of the last payment methods API call
        (paymentRepository as PaymentMethodRepositoryImpl).lastGetPaymentMethodsApiCall = 0L

        // Clear cached data
        cacheRepository.clearCache()
        halfTaxPlusState.items = emptyList()
        // This suspends until the deletions finish, so they complete before the new login state is
        // posted below.
        removeUnsupportedPaymentMethods()

        // Reset login state
        LoginStateHolder.loginState.postValue(LoginMethod.WITH_SWISSPASS_NO_SPM)

        // Reset Push Id's
        ZVVFCMService.pushIdPreference = ""
        ZVVFCMService().registerPushToken(pushToken = null)
    }
}
