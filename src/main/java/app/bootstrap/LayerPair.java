/*
 * Bundles the success callback and the coded-error callback of a layer request, so one item can
 * pass through a filter and still answer either way.
 */
package app.bootstrap;

import app.sdkcallbacks.CodeErrorCallback;
import app.sdkcallbacks.SuccessCallback;

public final class LayerPair {
    public final SuccessCallback first;
    public final CodeErrorCallback second;

    public LayerPair(SuccessCallback first, CodeErrorCallback second) {
        this.first = first;
        this.second = second;
    }
}
