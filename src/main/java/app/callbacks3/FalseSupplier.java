/*
 * Supplies a new Observable that emits a single FALSE and then completes, on each get call.
 */
package app.callbacks3;

import io.reactivex.rxjava3.core.Observable;

import java.util.function.Supplier;

public final class FalseSupplier implements Supplier {
    @Override
    public final Object get() {
        return Observable.just((new Boolean[]{Boolean.FALSE})[0]);
    }
}
