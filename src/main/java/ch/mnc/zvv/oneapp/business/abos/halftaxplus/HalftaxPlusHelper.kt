/*
 * Supports the half-fare plus flow in two ways. addAccessToken waits for the SwissPass session and
 * stores its token in a request parameter map. isHalftaxPlusEligible decides from the stored
 * payment methods and the traveller's role whether half-fare plus may be offered.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import app.util.AppHelpers

class HalftaxPlusHelper {

    suspend fun addAccessToken(map: MutableMap<String, in String>) {
        val session = AppHelpers.lazyResolve(SwissPassSession::class.java)
        // Any failure while waiting is swallowed and treated as having no token, so the map is
        // left unchanged rather than the exception propagating.
        val accessToken = try {
            session.value.awaitReady()
        } catch (e: Exception) {
            e.toString()
            null
        }

        accessToken?.let {
            map["accessToken"] = it
        }
    }

    suspend fun isHalftaxPlusEligible(traveller: Traveller): Boolean {
        val paymentMethodRepo: PaymentMethodRepository =
            AppHelpers.getKoinDependency(PaymentMethodRepository::class.java, null)
        // Precondition: the Koin-bound repository must be PaymentMethodRepositoryImpl, or the cast
        // throws.
        val allPaymentsMethods = (paymentMethodRepo as PaymentMethodRepositoryImpl).loadAllPaymentMethods()

        // Worked cases: with two or more methods or a main traveller, the result is true. With no
        // methods, the comparison is false and is negated to true. With exactly one HALF_FARE_PLUS
        // method, the result is false.
        return if (allPaymentsMethods.size > 1 || traveller.isMain)
            true
        else
            (allPaymentsMethods.firstOrNull()?.aliasPaymentMethod?.type == PaymentMethodType.HALF_FARE_PLUS)
                .not()
    }
}
