/*
 * ViewModelProvider factory that builds a PaymentController2 from the transaction, settings and
 * alias flag it was given. A class not assignable from PaymentController2 fails with
 * IllegalStateException.
 */
package app.payment5;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ch.datatrans.payment.api.Transaction;
import settings.PaymentSettings;

public final class TransactionViewModelFactory implements ViewModelProvider.Factory {
    public final PaymentSettings settings;
    public final Transaction transaction;
    public final boolean useAliases;

    public TransactionViewModelFactory(Transaction transaction, PaymentSettings settings, boolean useAliases) {
        this.transaction = transaction;
        this.settings = settings;
        this.useAliases = useAliases;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // isAssignableFrom accepts PaymentController2 or any supertype, so asking for ViewModel
        // itself also yields a PaymentController2.
        if (modelClass.isAssignableFrom(PaymentController2.class)) {
            return new PaymentController2(this.transaction, this.settings, this.useAliases);
        }
        throw new IllegalStateException("Check failed.".toString());
    }
}
