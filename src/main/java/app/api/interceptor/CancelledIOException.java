/*
 * Defines an IOException subtype with one shared instance, INSTANCE, reused across throws.
 */
package app.api.interceptor;

import java.io.IOException;

public final class CancelledIOException extends IOException {

    public static final CancelledIOException INSTANCE = new CancelledIOException();

}
