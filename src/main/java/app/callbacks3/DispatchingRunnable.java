/*
 * Runs one of two actions on a LoadingController. Kind 0 refreshes it. Any other kind checks the
 * loading screen's container and emits TRUE on the controller's contentShown subject when the
 * container is not visible.
 */
package app.callbacks3;

import android.view.View;
import com.ralderel.sdk.core.internal.progress.LoadingController.LoadingScreen;

public final class DispatchingRunnable implements Runnable {
    public final int kind;
    public final com.ralderel.sdk.core.internal.progress.LoadingController owner;

    public DispatchingRunnable(com.ralderel.sdk.core.internal.progress.LoadingController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.refresh();
                break;
            default:
                com.ralderel.sdk.core.internal.progress.LoadingController dao = owner;
                Object fragment = dao.screen;
                // contentShown gets TRUE only while the loading container is
                // hidden or gone, never while it is showing.
                if (((LoadingScreen) fragment).getUiLoadingContainer().getVisibility() != View.VISIBLE) {
                    Boolean visible = Boolean.TRUE;
                    // The cast assumes contentShown is a BehaviorSubject, so later subscribers
                    // also receive this TRUE as its latest value.
                    io.reactivex.rxjava3.subjects.BehaviorSubject subject = (io.reactivex.rxjava3.subjects.BehaviorSubject) dao.contentShown;
                    subject.onNext(visible);
                }
                break;
        }
    }
}
