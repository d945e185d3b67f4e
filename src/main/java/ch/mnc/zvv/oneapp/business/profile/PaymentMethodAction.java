/*
 * Wraps one of two coroutine jobs on a payment method as a no-argument Kotlin function, chosen by
 * the number given at construction. invoke only starts the coroutine and returns Unit at once,
 * without waiting for it to finish.
 */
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

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 runs the removal in the activity's lifecycle scope, so the job is cancelled
            // once that lifecycle is destroyed.
            case 0:
                PaymentMethodsActivity activity = this.activity;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> RemovePaymentMethodCoroutineKt.removePaymentMethodCoroutine(activity, this.paymentMethod, cont));
                return kotlin.Unit.INSTANCE;
            // Any other kind runs the selection in the scope and dispatcher taken from
            // CoroutineHelpers rather than in the activity's lifecycle scope.
            default:
                kotlinx.coroutines.BuildersKt.launch(CoroutineHelpers.scope, CoroutineHelpers.dispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, cont) -> new PaymentMethodSelectionCoroutine(this.activity, this.paymentMethod).run(cont));
                return kotlin.Unit.INSTANCE;
        }
    }
}
