/*
 * Forces a reload of the HTA Plus balance by zeroing the repository's lastGetPaymentMethodsApiCall
 * field before calling refreshHtaPlusBalanceIfStale.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import org.koin.android.ext.android.get

/**
 * HTA Plus 残高データのロード処理を担当。
 */
class ActivationDataLoader {

    /**
     * HTA Plus 残高データを再取得する。
     *
     * [PaymentMethodRepositoryImpl.lastGetPaymentMethodsApiCall] を 0 にリセットしてから
     * [PaymentMethodRepositoryImpl.refreshHtaPlusBalanceIfStale] を呼ぶ。
     */
    suspend fun load(activity: HalftaxPlusActivationActivity) {
        // The cast needs Koin to bind PaymentMethodRepository to PaymentMethodRepositoryImpl; any
        // other binding throws ClassCastException here.
        val repo = activity.get<PaymentMethodRepository>() as PaymentMethodRepositoryImpl
        repo.lastGetPaymentMethodsApiCall = 0L
        repo.refreshHtaPlusBalanceIfStale()
    }
}
