/*
 * Provides RxJava Action bodies that log one debug line when a stream ends. Kind 0 covers
 * call-decline observation, kind 1 covers conversation-opening observation, kind 2 covers disposal
 * of the activity-result util, and other kinds do nothing.
 */
package app.callbacks3;

public final class RetryLogRunnable implements io.reactivex.rxjava3.functions.Action {
    public final int kind;

    public RetryLogRunnable(int i) {
        this.kind = i;
    }

    /**
     * The a_2 argument is not stored; it only selects kind 2, whose log is tagged with a_2's
     * simple class name.
     */
    public RetryLogRunnable(com.ralderel.sdk.core.internal.ui.utils.a_2 supportHelper) {
        this.kind = 2;
    }

    private final void reset() {
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.ralderel.sdk.core.internal.utils.SdkLog.debug(RalderelClient.TAG, "Observability of call decline actions has  stopped after many failed retries");
                return;
            case 1:
                com.ralderel.sdk.core.internal.utils.SdkLog.debug(RalderelClient.TAG, "Observability of call conversation openings has stopped after many failed retries");
                return;
            case 2:
                com.ralderel.sdk.core.internal.utils.SdkLog.debug(com.ralderel.sdk.core.internal.ui.utils.a_2.class.getSimpleName(), "Activity result util disposed.");
                return;
            default:
                return;
        }
    }
}
