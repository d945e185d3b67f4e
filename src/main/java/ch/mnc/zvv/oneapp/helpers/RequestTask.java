/*
 * Runnable that hands a stored error result to the login manager's handleLoginError, with a
 * LaunchAction built from the same manager and continuation.
 */
package ch.mnc.zvv.oneapp.helpers;

public final class RequestTask implements Runnable {
    public final int kind;
    public final SwissPassLoginManager manager;
    public final ch.sbb.swisspass.mobile.ErrorResult result;
    public final kotlinx.coroutines.j_2 continuation;

    public RequestTask(SwissPassLoginManager swissPassLoginManager, ch.sbb.swisspass.mobile.ErrorResult result, kotlinx.coroutines.j_2 continuation, int kind) {
        this.kind = kind;
        this.manager = swissPassLoginManager;
        this.result = result;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        // kind only changes the LaunchAction's last argument: 0 passes 1 and any other value
        // passes 2; the manager, result and continuation are identical in both paths.
        switch (this.kind) {
            case 0:
                SwissPassLoginManager swissPassLoginManager = this.manager;
                LaunchAction launchAction = new LaunchAction(swissPassLoginManager, this.continuation, 1);
                SwissPassLoginManager.handleLoginError(swissPassLoginManager, this.result, launchAction);
                return;
            default:
                SwissPassLoginManager swissPassLoginManager2 = this.manager;
                LaunchAction launchAction2 = new LaunchAction(swissPassLoginManager2, this.continuation, 2);
                SwissPassLoginManager.handleLoginError(swissPassLoginManager2, this.result, launchAction2);
                return;
        }
    }
}
