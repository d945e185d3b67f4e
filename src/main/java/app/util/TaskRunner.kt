package app.util

import android.os.Handler
import android.os.HandlerThread

/** Runs SDK set-up work on its own named handler thread. */
object TaskRunner {
    /**
     * Starts a handler thread called [name] and posts [task] to it. The handle keeps the thread in
     * b, so the last step can quit it, and its handler in c, for the steps that follow.
     */
    @JvmStatic
    fun runNamed(task: Runnable, name: String): Handle {
        val thread = HandlerThread(name)
        thread.start()
        val handler = Handler(thread.looper)
        handler.post(task)
        return Handle(thread, handler)
    }

    class Handle(@JvmField val b: HandlerThread, @JvmField val c: Handler)
}
