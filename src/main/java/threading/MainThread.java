package threading;

import android.os.Handler;

import app.input.ContextDrawables;

/** The main thread's handler, for work posted from binding callbacks: the app's one main handler. */
public final class MainThread {
    private MainThread() {
    }

    public static Handler handler() {
        return ContextDrawables.getHandler();
    }
}
