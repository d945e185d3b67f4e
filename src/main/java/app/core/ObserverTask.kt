package app.core

import io.reactivex.rxjava3.disposables.Disposable

/** A task posted for an observer; [kind] 4 disposes it. */
class ObserverTask(@JvmField val observer: Disposable, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            4 -> observer.dispose()
        }
    }
}
