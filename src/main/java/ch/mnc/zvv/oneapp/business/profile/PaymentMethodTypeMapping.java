/*
 * Builds a table from each PaymentMethodType ordinal to a small case number: 1 for CEMBRA_PAY, 2
 * for HALF_FARE_PLUS, and 0 for every other type.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public abstract class PaymentMethodTypeMapping {
    public static final int[] $SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType;

    static {
        int[] mapping = new int[PaymentMethodType.values().length];
        // If the constant is absent from the enum at run time, its slot stays 0 instead of class
        // loading failing.
        try {
            mapping[PaymentMethodType.CEMBRA_PAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[PaymentMethodType.HALF_FARE_PLUS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType = mapping;
    }
}
