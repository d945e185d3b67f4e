package app.callbacks3

import android.os.Handler
import app.core.ObserverTask
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class DeferredRunnable(val target: Any?, val kind: Int): Action {

    override fun run() {
        when (kind) {
            0 -> {
                // Handler() binds to the calling thread's looper and throws on a thread that has
                // none.
                val handler = Handler()
                val task = ObserverTask(target as LambdaObserver<*>, 4)
                handler.postDelayed(task, 1000)
            }
            1 -> {
                com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule.clearOverlays(target as com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule)
            }
            // No caller builds this kind, and the co-browsing view holder it posts to is in no file of this program.
            else -> throw UnsupportedOperationException("DeferredRunnable kind $kind: the co-browsing view holder (o_2/l_2) is not in this program")
        }
    }
}
