package app.callbacks3

import android.os.Handler
import app.core.ObserverTask
import io.reactivex.rxjava3.functions.Action as RunAction
import io.reactivex.rxjava3.internal.observers.LambdaObserver as f_2

class DeferredRunnable(val target: Any?, val kind: Int): RunAction {

    override fun run() {
        when (kind) {
            0 -> {
                // Handler() binds to the calling thread's looper and throws on a thread that has
                // none.
                val handler = Handler()
                val observer = target as f_2<*>
                val task = ObserverTask(observer, 4)
                handler.postDelayed(task, 1000)
            }
            1 -> {
                com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule.clearOverlays(target as com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule)
            }
            else -> {
                val owner = target as com.ralderel.sdk.module.mobilecobrowsing.internal.o_2
                val view = owner.g
                // Without a view there is nothing to post to.
                if (view != null) {
                    val action = com.ralderel.sdk.module.mobilecobrowsing.internal.l_2(view, 1)
                    view.post(action)
                }
            }
        }
    }
}
