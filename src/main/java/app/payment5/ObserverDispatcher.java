/*
 * One Observer class serves seven LiveData streams of a PaymentController. kind picks which static
 * handler gets the controller and the new value. The value is first cast to the type that handler
 * takes.
 */
package app.payment5;

import androidx.lifecycle.Observer;

// Routes LiveData updates to the controller handler selected by kind.
public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final PaymentController controller;

    public ObserverDispatcher(PaymentController paymentController, int kind) {
        this.kind = kind;
        this.controller = paymentController;
    }

    @Override
    public final void onChanged(Object obj) {
        // kind must match the stream's element type; registering kind 3 on a Boolean stream, say,
        // throws ClassCastException on the first non-null update.
        switch (kind) {
            case 0:
                PaymentController.onLoadingChanged(controller, (Boolean) obj);
                return;
            case 1:
                PaymentController.onBusyChanged(controller, (Boolean) obj);
                return;
            case 2:
                PaymentController.onEnabledChanged(controller, (Boolean) obj);
                return;
            case 3:
                PaymentController.onTransactionStateChanged(controller, (TransactionState) obj);
                return;
            case 4:
                PaymentController.onPaymentMethodSelected(controller, (PaymentMethodSelection) obj);
                return;
            case 5:
                PaymentController.onCloseRequested(controller, (kotlin.Unit) obj);
                return;
            // Any kind outside 0 to 5 reaches the back handler, so 6 and 99 behave alike.
            default:
                PaymentController.onBackRequested(controller, (kotlin.Unit) obj);
                return;
        }
    }
}
