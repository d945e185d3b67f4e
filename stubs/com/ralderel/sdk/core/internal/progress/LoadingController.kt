// Stand-in for the live-chat SDK's loading controller (no registry serves the SDK): it shows the
// chat screen's loading container while the chat view loads and tells whether the content is
// shown. Without the chat service nothing attaches a screen, so it only keeps its state.
package com.ralderel.sdk.core.internal.progress

import android.view.View
import disposables.DisposableBag
import io.reactivex.rxjava3.subjects.BehaviorSubject

class LoadingController {

    /** A chat screen with a loading container. */
    interface LoadingScreen {
        fun getUiLoadingContainer(): View
    }

    @JvmField
    val disposables = DisposableBag(0)

    /** The attached chat screen, if any. */
    @JvmField
    var screen: LoadingScreen? = null

    /** True once the loading container is out of the way and the content is shown. */
    @JvmField
    val contentShown: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** Shows the loading container again: the content is not shown until it is hidden. */
    fun refresh() {
        screen?.getUiLoadingContainer()?.visibility = View.VISIBLE
        contentShown.onNext(false)
    }

    /** Back to the start: the loading's subscriptions end and the container is hidden. */
    fun reset() {
        disposables.clear()
        screen?.getUiLoadingContainer()?.visibility = View.GONE
        contentShown.onNext(true)
    }
}
