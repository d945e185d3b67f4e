/*
 * View model whose state flow starts at CipherKey.INSTANCE. On construction it launches
 * ShopLoadPurchasesEffect in viewModelScope, so loading runs once per instance and is cancelled
 * when the view model is cleared. The purchase repository is injected lazily through Koin and
 * resolved on first access.
 */
package ch.mnc.zvv.oneapp.business.shop;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.repository.ShopPurchaseRepository;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShopStateViewModel extends ViewModel {
    public final kotlin.Lazy<ShopPurchaseRepository> repository = org.koin.java.KoinJavaComponent.inject(ShopPurchaseRepository.class);
    public final MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(CipherKey.INSTANCE);

    {
        // Instance initializers run after the field initializers above them, so state and
        // repository already exist when the effect starts.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShopLoadPurchasesEffect(this));
    }
}
