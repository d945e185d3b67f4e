/*
 * Keeps a single static MultiHandler, created once at class load and shared by every caller.
 */
package app.glance.semantics;

import io.sentry.hints.MultiHandler;

public abstract class HintsHolder {
    public static final MultiHandler hint = new MultiHandler(11);
}
