/*
 * Turns a Play services task success into a close request: the result is ignored, and the stored
 * RalderelClient closes on the main thread with the stored DeinitCallback and MultiActionCallback.
 */
package app.callbacks3;

public final class CompletionCallback implements com.google.android.gms.tasks.OnSuccessListener {
    public final RalderelClient host;
    public final DeinitCallback state;
    public final MultiActionCallback callback;

    public CompletionCallback(RalderelClient ralderelClient, DeinitCallback deinitCallback, MultiActionCallback multiActionCallback) {
        this.host = ralderelClient;
        this.state = deinitCallback;
        this.callback = multiActionCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        host.closeOnMainThread(state, callback);
    }
}
