package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PaymentMethodsResponse

/**
 * The stored payment methods. PaymentMethodRepositoryImpl keeps them in the database.
 */
interface PaymentMethodRepository {
    suspend fun storePaymentMethodsResponse(response: PaymentMethodsResponse)

    suspend fun loadAllPaymentMethods(): List<PaymentMethod>

    suspend fun deletePaymentMethod(paymentMethod: PaymentMethod)

    suspend fun deleteAllPaymentMethods()

    suspend fun removeInvalidPaymentMethods()

    suspend fun containsAlias(paymentMethod: PaymentMethod): Boolean

    suspend fun insertPaymentMethod(pm: PaymentMethod)

    suspend fun storeSerializedPaymentMethod(json: Map<String, Any>, paymentMethod: PaymentMethod?)

    suspend fun storeSerializedPaymentMethods(serializedJsons: List<String>)

    suspend fun refreshHtaPlusBalanceIfStale()

    /** Reloads the payment methods and Half-Fare Plus balances from the backend now, however recent the last call. */
    suspend fun fetchPaymentMethods()

    /** The stored payment methods; nothing is fetched remotely. */
    suspend fun getPaymentMethods(): List<PaymentMethod> = loadAllPaymentMethods()
}
