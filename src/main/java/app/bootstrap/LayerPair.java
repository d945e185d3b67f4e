package app.bootstrap;

import com.ralderel.sdk.module.mobilecobrowsing.internal.b_2;

/**
 * first receives success, and second receives errors as a code and a message.
 */
public final class LayerPair {
    public final b_2 first;
    public final b_2 second;

    public LayerPair(b_2 first, b_2 second) {
        this.first = first;
        this.second = second;
    }
}
