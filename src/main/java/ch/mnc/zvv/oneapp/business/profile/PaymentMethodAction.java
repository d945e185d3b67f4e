package ch.mnc.zvv.oneapp.business.profile;

import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers;
import ch.mnc.zvv.oneapp.models.PaymentMethod;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;

public final class PaymentMethodAction implements Function0 {
    public final int kind;
    public final PaymentMethodsActivity activity;
    public final PaymentMethod paymentMethod;

    public PaymentMethodAction(PaymentMethodsActivity paymentMethodsActivity, PaymentMethod method, int i) {
        this.kind = i;
        this.activity = paymentMethodsActivity;
        this.paymentMethod = method;
    }

    /**
     * Kind 0 launches removal in a scope obtained from the activity. Any other kind launches
     * selection in the shared CoroutineHelpers scope on its dispatcher instead.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PaymentMethodsActivity activity = this.activity;
                kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, null, new RemovePaymentMethodCoroutine(activity, this.paymentMethod, null), 3, null);
                return kotlin.Unit.INSTANCE;
            default:
                kotlinx.coroutines.BuildersKt.launch$default(CoroutineHelpers.scope, CoroutineHelpers.dispatcher(), null,
                        new PaymentMethodSelectionCoroutine(this.activity, this.paymentMethod, null), 2, null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
