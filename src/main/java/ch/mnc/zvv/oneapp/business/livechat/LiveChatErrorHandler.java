/*
 * Handles a failed chat connection by logging the error kind and message, then resuming the
 * suspended coroutine it holds with a failure. The caller awaiting the connect call therefore gets
 * ChatConnectionError(1) as its exception.
 */
package ch.mnc.zvv.oneapp.business.livechat;

import B5.ChatConnectionError;

import timber.log.Timber;

public final class LiveChatErrorHandler implements W3.ConnectErrorCallback {

    public final kotlin.coroutines.Continuation continuation;

    public LiveChatErrorHandler(kotlin.coroutines.Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onConnectError(Z3.ConnectErrorKind error, String message) {
        Timber.e(error + ": " + message);

        // The waiting caller gets a result built from ChatConnectionError(1) rather than staying suspended.
        kotlin.Result.Failure result = (kotlin.Result.Failure) kotlin.ResultKt.createFailure(new ChatConnectionError(1));

        continuation.resumeWith(result);
    }
}
