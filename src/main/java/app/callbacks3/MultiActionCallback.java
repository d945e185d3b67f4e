/*
 * Packs many small RxJava callbacks into one type, with kind choosing the body in accept, test and
 * apply; onSuccess ignores both kind and result. accept logs stream errors. test filters values or
 * decides retries, and kind 3 and the default log and return true. apply pulls out or casts values
 * such as the stored session, activities and accept actions. Other classes build it with fixed
 * numbers, for example 21 with 22 and 24 with 25, so changing a case changes those pipelines.
 */
package app.callbacks3;

import android.app.Activity;

import com.ralderel.sdk.core.internal.webview.CustomUiState;
import com.ralderel.sdk.core.internal.webview.WebViewUIState;

import java.util.Optional;

public final class MultiActionCallback implements 
        io.reactivex.rxjava3.functions.Consumer,
        io.reactivex.rxjava3.functions.Predicate,
        app.sdkcallbacks.SuccessCallback,
        io.reactivex.rxjava3.functions.Function {
    // Selects which of the bundled callback bodies this instance runs.
    public final int kind;

    public MultiActionCallback(int i) {
        this.kind = i;
    }

    /**
     * The client is not stored; this constructor only fixes kind 9.
     */
    public MultiActionCallback(RalderelClient bridgeClient) {
        this.kind = 9;
    }

    @Override
    public void accept(Object obj) {
        // Kinds 0 and 5 log open-conversation stream errors, and 11 logs a failed forced deinit.
        // Every other kind without its own case only reads the tag and returns.
        switch (kind) {
            case 0:
                String str = RalderelClient.TAG;
                ((Throwable) obj).getMessage();
                com.ralderel.sdk.core.internal.utils.SdkLog.error(str, "Error listening for open conversation call action. This observable will now complete");
                return;
            case 2:
                String str2 = RalderelClient.TAG;
                return;
            case 4:
                String str4 = RalderelClient.TAG;
                return;
            case 5:
                String str5 = RalderelClient.TAG;
                ((Throwable) obj).getMessage();
                com.ralderel.sdk.core.internal.utils.SdkLog.error(str5, "Error processing open conversation. This observable will now complete");
                return;
            case 9:
                throw new UnsupportedOperationException("camera host check: CameraActivity is not in this program");
            case 11:
                com.ralderel.sdk.core.internal.utils.SdkLog.error(RalderelClient.TAG, "tried to force deInit, error ocurred");
                return;
            default:
                String str6 = RalderelClient.TAG;
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 14:
                // Ignores its input and returns the shared CoreState session field, the same field
                // kind 13 tests for null.
                return com.ralderel.sdk.core.internal.utils.CoreState.session.b;
            case 17:
                // get throws NoSuchElementException on an empty Optional. Kind 16 in test is the
                // matching presence filter.
                return (Activity) ((Optional) obj).get();
            case 19:
                // Pairs with kind 18. 18 tests that the Activity is a ComponentActivity, and this
                // cast throws ClassCastException for any value that test would reject.
                return androidx.activity.ComponentActivity.class.cast((Activity) obj);
            case 22:
                return (app.compose.screens.AcceptCallAction) (app.compose.screens.CallAction) obj;
            case 25:
                // Kind 25 pairs with 24, which passes only present Optionals, so get here does not
                // meet an empty one in that chain.
                return (app.bootstrap.ConversationState) ((Optional) obj).get();
            default:
                // Every other kind returns its input cast to Observable. A non-null value of
                // another type throws ClassCastException.
                return (io.reactivex.rxjava3.core.Observable) obj;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        String str = RalderelClient.TAG;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 1:
                // Passes only a zero count. For example, 0 passes, while 1 and -1 fail.
                return ((Integer) obj).intValue() == 0;
            case 3:
                ((Throwable) obj).getMessage();
                com.ralderel.sdk.core.internal.utils.SdkLog.error(RalderelClient.TAG, "Error processing open conversation.. Retrying");
                // Returning true for every error means a retry predicate of this kind never ends
                // the stream itself.
                return true;
            case 6:
                return (app.compose.screens.CallAction) obj instanceof app.compose.screens.DeclineCallAction;
            case 8:
                return (Boolean) obj;
            // Kinds 8, 10, 15 and 20 compare directly: 8 passes a true Boolean, 10 keeps ApiState
            // state 3, 20 keeps state 2, and 15 keeps every state except 2.
            case 10:
                return ((events.ApiState) obj).state == 3;
            case 12:
                return (WebViewUIState) obj instanceof CustomUiState;
            case 13:
                // Wrapping the value in Optional is only a null check: true exactly when the
                // session field is set.
                return Optional.ofNullable(com.ralderel.sdk.core.internal.utils.CoreState.session.b).isPresent();
            case 15:
                return ((events.ApiState) obj).state != 2;
            case 16:
                return ((Optional) obj).isPresent();
            case 18:
                return androidx.activity.ComponentActivity.class.isInstance((Activity) obj);
            case 20:
                return ((events.ApiState) obj).state == 2;
            case 21:
                // Ignores the emitted item and reads the store's current value, so the outcome
                // depends on what the store holds when test runs.
                return apistate.CallActionStore.actions.getValue() instanceof app.compose.screens.AcceptCallAction;
            case 24:
                return ((Optional) obj).isPresent();
            default:
                // Any kind without its own case treats the input as a Throwable, logs it and
                // returns true, like kind 3.
                String str = RalderelClient.TAG;
                ((Throwable) obj).getMessage();
                com.ralderel.sdk.core.internal.utils.SdkLog.error(str, "Error while listening for conversation call actions. Retrying");
                return true;
        }
    }
}
