/*
 * Forwards values from a coroutine flow into an AbstractOrderViewModel, with type choosing the
 * action: type 0 posts each Boolean to discountText, and any other type calls clearCoupons and
 * ignores the value.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ViewModelCollector implements FlowCollector {
    public final int type;
    public final AbstractOrderViewModel viewModel;

    public ViewModelCollector(AbstractOrderViewModel abstractOrderViewModel, int type) {
        this.type = type;
        this.viewModel = abstractOrderViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0:
                // A value that is not a Boolean makes this cast throw ClassCastException;
                // postValue can be called off the main thread.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.viewModel.discountText.postValue(Boolean.valueOf(booleanValue));
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.clearCoupons();
                return kotlin.Unit.INSTANCE;
        }
    }
}
