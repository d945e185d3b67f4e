package app.views

import android.content.Context
import android.widget.FrameLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The view that holds the chat SDK's web view over the app; completes closeEvents when released. */
class SdkOverlayView(context: Context) : FrameLayout(context) {
    @JvmField
    val subscriptions = CompositeDisposable()

    @JvmField
    val closeEvents: PublishSubject<Any> = PublishSubject.create()

    /** The container the chat web view is shown in, filling the layer. */
    @JvmField
    val ralderelContainer = FrameLayout(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
