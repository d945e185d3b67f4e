package app.callbacks3;

import app.ui.LoadingScreen;

public final class DispatchingRunnable implements Runnable {
    public final int kind;
    public final app.database.LokalnetzListDao owner;

    public DispatchingRunnable(app.database.LokalnetzListDao owner, int kind) {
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
                app.database.LokalnetzListDao dao = owner;
                Object fragment = dao.screen;
                // 0 is View.VISIBLE. contentShown gets TRUE only while the loading container is
                // hidden or gone, never while it is showing.
                if (((LoadingScreen) fragment).getUiLoadingContainer().getVisibility() != 0) {
                    Boolean visible = Boolean.TRUE;
                    io.reactivex.rxjava3.subjects.BehaviorSubject subject = (io.reactivex.rxjava3.subjects.BehaviorSubject) dao.contentShown;
                    subject.d(visible);
                }
                break;
        }
    }
}
