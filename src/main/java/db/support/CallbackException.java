/*
 * An unchecked exception that wraps a Throwable together with an AccessibilityLegendsContent
 * value, both readable through getters.
 */
package db.support;

public final class CallbackException extends RuntimeException {
    private final AccessibilityLegendsContent callbackName;
    /**
     * Returned by getCause. It holds the same throwable passed to super.
     */
    private final Throwable cause;

    public CallbackException(AccessibilityLegendsContent callbackName, Throwable th) {
        super(th);
        this.callbackName = callbackName;
        this.cause = th;
    }

    public final AccessibilityLegendsContent getCallbackName() {
        return this.callbackName;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
