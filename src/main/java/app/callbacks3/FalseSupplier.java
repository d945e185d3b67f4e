package app.callbacks3;

import app.reactive.CobrowsingIndicatorResource;

import java.util.function.Supplier;

public final class FalseSupplier implements Supplier {
    @Override
    public final Object get() {
        // The one-element array yields Boolean.FALSE itself, so the value never depends on any
        // input.
        CobrowsingIndicatorResource core = CobrowsingIndicatorResource.of((new Boolean[]{Boolean.FALSE})[0]);
        return core;
    }
}
