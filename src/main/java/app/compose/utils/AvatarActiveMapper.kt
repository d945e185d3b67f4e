package app.compose.utils

import android.app.Activity
import com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * For the current activity, the stream of (avatar active, activity) pairs the overlay shows or
 * hides its indicator by.
 */
internal class AvatarActiveMapper(
    private val overlay: SupportSessionOverlay,
    private val avatarActiveObservable: Observable<Any>,
) : Function<Activity, ObservableSource<Any>> {
    override fun apply(activity: Activity): ObservableSource<Any> =
        avatarActiveObservable.map { active -> Pair(active, activity) }
}
