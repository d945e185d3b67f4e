package threading;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, for work posted from binding callbacks. */
public final class MainThread {
    private static Handler handler;

    private MainThread() {
    }

    public static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
