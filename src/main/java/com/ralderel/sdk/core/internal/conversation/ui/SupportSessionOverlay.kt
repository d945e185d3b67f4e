/*
 * Holds the shared state of the support-session avatar overlay and wires four streams to it at
 * construction. The current indicator view and the Compose state holders for drag offset, avatar
 * bitmap and participant info are exposed to the subscribers, which receive this instance. Every
 * subscription goes into disposables, so disposing it stops them all.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.avatar.AvatarStateCallback
import app.callbacks.DispatchLambda
import app.compose.utils.AvatarActiveMapper
import common.ParticipantInfo
import app.indicator.MobileIndicatorConsumer
import app.overlay.AvatarPositionUpdater
import com.ralderel.sdk.core.internal.ui.utils.CompositeUiHandler
import com.ralderel.sdk.core.internal.ui.utils.SupportHelper
import com.ralderel.sdk.core.internal.utils.CoreState
import com.ralderel.sdk.core.internal.utils.UiUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import lambdas.TaskLambda
import java.util.concurrent.TimeUnit

internal class SupportSessionOverlay(
    context: Context,
    mobileIndicatorObservable: Observable<Any>,
    avatarActiveObservable: Observable<Any>,
    webViewDrawingCache: Observable<Any>,
    sessionObservable: Observable<Any>,
    val onDismissed: TaskLambda?,
    val onClick: DispatchLambda,
) {
    var avatarComponent: MobileIndicatorView? = null

    val dragController =
        DropZoneController(context)

    var screenSize = UiUtils.getRealDisplaySize(context)

    var subscription: LambdaObserver<Any>? = null

    val dragOffset = mutableIntStateOf(0)

    val avatarState = mutableStateOf<BitmapResource?>(null)

    /**
     * Holds a placeholder participant until a real one is set; its color "#FF8888" is valid input
     * for Color.parseColor.
     */
    val infoState = mutableStateOf<ParticipantInfo?>(ParticipantInfo("", "unknown", "UK", "", "#FF8888"))

    val mainHandler = Handler(Looper.getMainLooper())

    val disposables = CompositeDisposable()

    init {
        // Each activity change that carries a present Activity is unwrapped and switchMapped,
        // which disposes the previous activity's inner stream. The result is passed to
        // AvatarPositionUpdater as a side effect. It is then debounced, so only an item followed
        // by 100 ms of quiet reaches AvatarStateCallback.
        disposables.addAll(
            CoreState.activityTracker
                .currentActivityUpdates()
                .filter(OptionalActivityMapper.PRESENT_FILTER)
                .map(OptionalActivityMapper.ACTIVITY_MAPPER)
                .switchMap(AvatarActiveMapper(this, avatarActiveObservable))
                .doOnNext(AvatarPositionUpdater(this, context, mobileIndicatorObservable))
                .debounce(100L, TimeUnit.MILLISECONDS)
                .subscribe(AvatarStateCallback(this)),
            mobileIndicatorObservable.subscribe(MobileIndicatorConsumer(this, 29)),
            webViewDrawingCache.subscribe(SupportHelper(this, 27)),
            sessionObservable.subscribe(CompositeUiHandler(this, 18)),
        )
    }

    companion object {
        /**
         * JvmField exposes this as a public static field; it is shared by every overlay, so
         * changing it affects all of them.
         */
        @JvmField
        var endSessionText = "End support session"
    }
}
