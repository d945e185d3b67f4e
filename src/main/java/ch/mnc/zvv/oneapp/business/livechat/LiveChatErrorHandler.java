package ch.mnc.zvv.oneapp.business.livechat;

import B5.v0_2;

import timber.log.Timber;

/**
 * Logs each reported error and then resumes the suspended caller.
 */
public final class LiveChatErrorHandler implements W3.c_2 {

    public final i5.k_2 continuation;

    public LiveChatErrorHandler(i5.k_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void z(Z3.b_2 error, String message) {
        Timber.a(error + ": " + message);

        // The waiting caller gets a result built from v0_2(1) rather than staying suspended.
        e5.k_2 result = d4.a_2.t(new v0_2(1));

        continuation.resumeWith(result);
    }
}
