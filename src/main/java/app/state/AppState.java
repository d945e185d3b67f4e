/*
 * Keeps card and payment models in mutable static fields shared by the whole process. reset puts
 * every field back to the same values its initializer assigns, creating new model instances rather
 * than clearing the old ones.
 */
package app.state;

import app.creditcard.CardNumberModel;
import app.creditcard.CreditCardDateModel;
import app.payment.ui.CardPaymentDetails;
import app.payment2.CreditCardDccCurrencyModel;
import app.payment2.CreditCardDccData;
import app.payment2.PaymentState;

public abstract class AppState {
    public static CreditCardDccData callback;
    public static CardNumberModel config = new CardNumberModel();
    public static CreditCardDateModel session = new CreditCardDateModel();
    public static PaymentState profile = new PaymentState();
    public static CardPaymentDetails mode = CardPaymentDetails.EMPTY;
    public static String label = "";
    public static CreditCardDccCurrencyModel lastEvent = new CreditCardDccCurrencyModel(-1L, "");

    /**
     * Code that already holds a reference to an old model keeps that object; only the static
     * fields point at the new ones.
     */
    public static void reset() {
        config = new CardNumberModel();
        session = new CreditCardDateModel();
        profile = new PaymentState();
        mode = CardPaymentDetails.EMPTY;
        label = "";
        lastEvent = new CreditCardDccCurrencyModel(-1L, "");
        callback = null;
    }
}
