/*
 * Holds payment methods both as LiveData and as an observable list, plus a loading flag.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProductOptionsPaymentMethodsViewModel(application: Application) : AbstractViewModel(application) {
    val paymentMethodsLive = MutableLiveData<List<PaymentName>?>()
    val paymentMethods = MyObservableArrayList<PaymentName>()
    val loading3 = ObservableBoolean(false)
    /**
     * Launched in viewModelScope when the object is constructed, so loadPaymentMethods starts
     * without any caller.
     */
    private val loadJob: Job = viewModelScope.launch { loadPaymentMethods() }
}
