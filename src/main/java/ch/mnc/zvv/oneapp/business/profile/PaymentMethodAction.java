package ch.mnc.zvv.oneapp.business.profile;

import androidx.lifecycle.i0_2;

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers;
import ch.mnc.zvv.oneapp.models.PaymentMethod;
import e5.y_2;
import kotlinx.coroutines.A_2;
import r5.a_2;

public final class PaymentMethodAction implements a_2 {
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
                A_2.w(i0_2.k(activity), null, null, new RemovePaymentMethodCoroutine(activity, this.paymentMethod, null), 3);
                return y_2.a;
            default:
                A_2.w(CoroutineHelpers.scope, CoroutineHelpers.dispatcher(), null,
                        new PaymentMethodSelectionCoroutine(this.activity, this.paymentMethod, null), 2);
                return y_2.a;
        }
    }
}
