/*
 * Keeps the local payment-method table in step with server data. storePaymentMethodsResponse,
 * under a mutex, clears the table, re-inserts the current paymentMethod and then each distinct
 * serialized entry through storeSerializedPaymentMethod, which parses it with the Datatrans SDK
 * and skips entries of unknown type or matching the current alias. The same response also replaces
 * the Half-Fare Plus balances in halftaxPlusStore. refreshHtaPlusBalanceIfStale reloads those
 * balances only when the persisted last-call time is more than five minutes old, and
 * fetchPaymentMethods forces a reload by zeroing that time.
 */
package ch.mnc.zvv.oneapp.repository

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.CicoBusiness
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PaymentMethodsResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.database.PaymentMethodDao
import app.util.AppHelpers
import app.api.interceptor.ApiClient
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import preferences.LongPreference
import timber.log.Timber

class PaymentMethodRepositoryImpl(private val paymentMethodDao: PaymentMethodDao) :
    PaymentMethodRepository {

    /**
     * Current method: it is re-inserted on each stored response, and serialized entries with its
     * alias are skipped so it is not stored twice.
     */
    var paymentMethod: PaymentMethod? = null

    private val business  by AppHelpers.lazyResolve(CicoBusiness::class.java)
    private val helpers   by AppHelpers.lazyResolve(SwissPassSession::class.java)
    private val repository by AppHelpers.lazyResolve(TravellerRepository::class.java)
    private val halftaxPlusStore by AppHelpers.lazyResolve(HalftaxPlusStore::class.java)

    /**
     * Epoch milliseconds kept as a preference; the default 0 makes the first staleness check
     * refresh.
     */
    var lastGetPaymentMethodsApiCall by LongPreference("last get payment methods API call", 0)

    /**
     * Guards only storePaymentMethodsResponse, so two responses cannot interleave their delete and
     * insert steps; the other methods run unlocked.
     */
    private val mutex = Mutex()

    override suspend fun storePaymentMethodsResponse(response: PaymentMethodsResponse) {
        mutex.withLock {
            halftaxPlusStore.items = response.htaPlusBalanceInfos
            // Clearing first means methods missing from the new response do not survive.
            deleteAllPaymentMethods()

            paymentMethod?.let { insertPaymentMethod(it) }
            response.paymentMethods.distinct().forEach { storeSerializedPaymentMethod(it, paymentMethod) }
        }
    }

    override suspend fun loadAllPaymentMethods(): List<PaymentMethod> =
        paymentMethodDao.loadAllPaymentMethods()

    override suspend fun deletePaymentMethod(paymentMethod: PaymentMethod) =
        paymentMethodDao.deletePaymentMethod(paymentMethod.uuid)

    override suspend fun deleteAllPaymentMethods() =
        paymentMethodDao.deleteAllPaymentMethods()

    override suspend fun removeInvalidPaymentMethods() {
        // Deletes, by uuid, each loaded method whose isValid is false.
        loadAllPaymentMethods()
            .filter { !it.isValid() }
            .forEach { deletePaymentMethod(it) }
    }

    override suspend fun containsAlias(paymentMethod: PaymentMethod) =
        paymentMethodDao.containsAlias(paymentMethod.aliasPaymentMethod) != null

    override suspend fun insertPaymentMethod(pm: PaymentMethod) =
        paymentMethodDao.insertPaymentMethod(pm)

    override suspend fun storeSerializedPaymentMethod(json: Map<String, Any>, paymentMethod: PaymentMethod?) {
        val paymentMethodName = json["paymentMethod"] as String?
        var isSupportedMethod = false

        // Only the first type whose identifier equals the name is used; break ends the loop.
        for (type in PaymentMethodType.values()) {
            if (type.identifier == paymentMethodName) {
                isSupportedMethod = true

                val model = try {
                    // The map is turned back into a JSON string because SavedPaymentMethod.create
                    // takes JSON.
                    val jsonString   = Gson().toJson(json)
                    val savedPaymentMethod = SavedPaymentMethod.create(jsonString)
                        ?: throw IllegalArgumentException("SavedPaymentMethod.create returned null")
                    PaymentMethod(savedPaymentMethod)
                } catch (error: IllegalArgumentException) {
                    Timber.e("failed creating PaymentMethod object from json: $error\ncontent is:\n$json")
                    null
                }

                model?.let { created ->
                    if (paymentMethod?.aliasPaymentMethod?.alias != created.aliasPaymentMethod.alias) {
                        insertPaymentMethod(created)
                    }
                }
                break
            }
        }

        if (!isSupportedMethod) {
            Timber.d("ignore unknown payment method $paymentMethodName from $json")
        }
    }

    override suspend fun storeSerializedPaymentMethods(serializedJsons: List<String>) {
        val keyValuePayments = serializedJsons.map {
            Gson().fromJson<Map<String, Any>?>(it, object : TypeToken<Map<String, Any>>() {}.type)
        }

        // distinct drops repeated identical entries; passing null as current method means no alias
        // is skipped.
        keyValuePayments.distinct().forEach { storeSerializedPaymentMethod(it!!, null) }
    }

    override suspend fun refreshHtaPlusBalanceIfStale() {
        val lastApiCall   = Date(lastGetPaymentMethodsApiCall)
        // Stale once five minutes have passed since the last successful call
        val tenMinutesAgo = DateUtils2.createCalendar().apply {
            time = lastApiCall
            add(Calendar.MINUTE, 5)
        }

        // Example: a last call of 0 gives epoch plus five minutes, which is before now, so the
        // check runs.
        if (tenMinutesAgo.before(DateUtils2.createCalendar())) {
            business.run {
                withContext(Dispatchers.Default) { checkSwissPassSession() }
            }
        }
    }

    override suspend fun fetchPaymentMethods() {
        // As ActivationDataLoader does: a zero last-call time makes the refresh run.
        lastGetPaymentMethodsApiCall = 0L
        refreshHtaPlusBalanceIfStale()
    }

    /** With a SwissPass session, reloads the Half-Fare Plus balances into the store; without one, does nothing. */
    private suspend fun checkSwissPassSession() {
        val token = helpers.awaitReady() ?: return
        halftaxPlusStore.items = ApiClient.instance.api.getNovaHtaPlusBalanceInfo(token, "sbb")
    }
}
