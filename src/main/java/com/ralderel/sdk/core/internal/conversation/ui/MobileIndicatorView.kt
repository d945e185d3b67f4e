/*
 * Hosts a Compose-drawn indicator inside a RelativeLayout so that it can be added to a
 * WindowManager as an overlay. Construction inflates the holder layout and sets the Compose
 * content. That content reads the settings stream, the unread count, the participant and the image
 * state, so updating any of those state holders redraws the indicator. Clicks on the layout go
 * into a subject and come out as throttledEvents, and dismiss takes the view off the window
 * manager.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.ralderel.sdk.core.R
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableAreaController
import com.ralderel.sdk.core.internal.utils.packColor
import app.state.OverlaySettings
import common.ParticipantInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import observables.rememberObservableState
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
internal class MobileIndicatorView constructor(
    context: Context,
    // The overlay settings stream (RalderelClient.settings); the overlay hands it on untyped.
    val mobileIndicatorConfiguration: Observable<*>,
    private val participantInfo: MutableState<ParticipantInfo?>,
    private val _unreadMessagesCount: MutableIntState,
    private val _imageResource: MutableState<BitmapResource?>
) : RelativeLayout(context) {
    /**
     * Stays null until it is assigned, and while it is null dismiss does nothing.
     */
    var windowManager: WindowManager? = null
    /**
     * Each click pushes a Click here. throttledEvents passes on the first click of a burst and
     * drops any further clicks that arrive within 300 ms of it.
     */
    private val indicatorSubject = PublishSubject.create<IndicatorEvent>()
    // timeout of 300 milliseconds on the click events
    val throttledEvents = indicatorSubject.throttleFirst(300L, TimeUnit.MILLISECONDS, Objects.requireNonNull(Schedulers.computation(), "scheduler is null"))
    /**
     * Starts at (0, 0). The composition reads it as positionPoint, so assigning a new Point
     * recomposes the content with that point.
     */
    val position = mutableStateOf(Point(0, 0))
    var dragController: DraggableAreaController? = null

    private fun initComponent() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.screens_composable_holder_layout, this)
        val composable = findViewById<ComposeView>(R.id.conv_composable_holder)
        setOnClickListener {
            indicatorSubject.onNext(IndicatorEvent.Click)
        }
        composable.setContent {
            // remember only keeps the same state holder across recompositions. Values are still
            // read from the holder below, so their changes still trigger redraws.
            val participantInfos = remember { participantInfo }
            // OverlaySettings() is drawn until mobileIndicatorConfiguration emits its first
            // value.
            val configurationState = rememberObservableState(mobileIndicatorConfiguration as Observable<OverlaySettings>, OverlaySettings())
            val computedUnreadCount = remember { _unreadMessagesCount }
            val position = remember { position }
            val bitmapResource =  remember { _imageResource }
            with(configurationState.value) {
                // Reading intValue inside the composition subscribes it to the unread count, so
                // each change redraws the content with the new number.
                val size = computedUnreadCount.intValue
                drawPopupContainer(size, imageMaxWidth,  padding.packColor(), shadowColor.packColor(),0L, 0L,positionPoint = position.value, addActionButton = false, imageClickable = false, onAddButtonClick = NoOpAction, imageHolder = { percent ->
                    avatarHolder(avatar = {
                        AvatarComposable(participantInfos, imageResource= bitmapResource, mobileIndicatorConfiguration =  configurationState)
                    },percent, configurationState.value.border.backgroundColor.packColor(), configurationState.value.border.size)
                })
            }
        }
    }

    fun dismiss() {
        // removeViewImmediate fails for a view that the window manager does not hold. Because of
        // this check, a second dismiss, or a dismiss before the view was added, is ignored.
        if (isAttachedToWindow) {
            windowManager?.removeViewImmediate(this)
        }
    }

    init {
        // Runs after the property initializers above, so indicatorSubject and position already
        // exist when the click listener and the content are set up.
        initComponent()
    }
}
