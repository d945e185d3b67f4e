/*
 * Builds a table once, at class initialization, indexed by PaymentMethodType ordinal. It gives
 * eight listed types fixed case numbers 1 to 8, so the numbers do not shift if the enum's order
 * changes.
 */
package app.payment5;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

// Maps payment method ordinals to the case indices used by switch statements.
public abstract class PaymentMethodSwitchMap {
    public static final int[] $SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType;

    static {
        // Sized from values() so every ordinal is a valid index; types not assigned below keep 0.
        int[] iArr = new int[PaymentMethodType.values().length];
        iArr[PaymentMethodType.PAY_PAL.ordinal()] = 1;
        iArr[PaymentMethodType.GOOGLE_PAY.ordinal()] = 2;
        iArr[PaymentMethodType.SAMSUNG_PAY.ordinal()] = 3;
        iArr[PaymentMethodType.MELRIVEL.ordinal()] = 4;
        iArr[PaymentMethodType.KLARNA.ordinal()] = 5;
        iArr[PaymentMethodType.SWISH.ordinal()] = 6;
        iArr[PaymentMethodType.VIPPS.ordinal()] = 7;
        iArr[PaymentMethodType.MOBILE_PAY.ordinal()] = 8;
        $SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType = iArr;
    }
}
