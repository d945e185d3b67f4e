/*
 * Keeps a list of PaymentMethodViewModel items that share one LiveData of PaymentMethod, along
 * with observable flags for the view. Loading starts in the constructor as an async job in the
 * view model's scope. allSelected is recomputed from the items' selected fields only when
 * updateAllSelected runs.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.UserViewModel;
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore;
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodViewModel;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;
import ch.mnc.zvv.oneapp.models.PaymentMethod;

import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.Iterator;

public final class CommonViewModel extends UserViewModel {

    public final kotlin.Lazy<HalftaxPlusStore> service = AppHelpers.lazyResolve(HalftaxPlusStore.class);

    public final androidx.lifecycle.MutableLiveData<PaymentMethod> liveData = new androidx.lifecycle.MutableLiveData<>();

    public final MyObservableArrayList<PaymentMethodViewModel> items = new MyObservableArrayList<>();
    /**
     * Starts false until updateAllSelected first runs, even though an empty list would compute
     * true.
     */
    public final ObservableBoolean allSelected = new ObservableBoolean(false);
    public final ObservableBoolean ready = new ObservableBoolean(true);
    /** True until the payment methods are loaded. */
    public final ObservableBoolean loadingFlag = new ObservableBoolean(true);

    /**
     * Started with CoroutineStart.DEFAULT, so loading is scheduled at construction. Keeping the
     * Deferred lets other code await or cancel it, and viewModelScope cancels it when the view
     * model is cleared.
     */
    public final kotlinx.coroutines.Deferred loadJob;

    public CommonViewModel(Application application, boolean local) {
        super(application);
        // Field initializers run before this body, so items, liveData and the flags already exist
        // when loadPaymentMethodsJob receives this.
        loadJob = kotlinx.coroutines.BuildersKt.async(
                androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadPaymentMethodsJobKt.loadPaymentMethodsJob(this, local, continuation)
        );
    }

    /** Shows [method] in the list as the selected one. */
    public final void addPaymentMethod(PaymentMethod method) {
        // Each new item gets the shared liveData. allSelected is not recomputed here, so
        // updateAllSelected has to follow for the flag to cover the new item.
        items.add(new PaymentMethodViewModel(getApplication(), method, liveData, true, false, null, 0));
    }

    public final void updateAllSelected() {
        updateAllSelected(this);
    }

    /**
     * Sets allSelected to true when no item has selected false, stopping at the first false, and
     * an empty list gives true. For items with selected true, false, true, the loop stops at the
     * second item and sets false.
     */
    public static final void updateAllSelected(CommonViewModel this_commonviewmodel) {
        ObservableBoolean observableBoolean = this_commonviewmodel.allSelected;
        ArrayList<PaymentMethodViewModel> arrayList = this_commonviewmodel.items;
        boolean allItemsSelected = true;
        if (!arrayList.isEmpty()) {
            Iterator<PaymentMethodViewModel> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().selected) {
                    allItemsSelected = false;
                    break;
                }
            }
        }
        observableBoolean.set(allItemsSelected);
    }
}
