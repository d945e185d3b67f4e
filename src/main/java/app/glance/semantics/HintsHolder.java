package app.glance.semantics;

import io.sentry.hints.h_2;

public abstract class HintsHolder {
    /**
     * One shared instance, created at class load and reused by every reader.
     */
    public static final h_2 hint = new h_2(11);
}
