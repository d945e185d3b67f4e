package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import android.provider.Settings
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewManager
import android.view.WindowManager
import androidx.activity.s_2
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.i0_2
import callbacks.OverlayConsumers
import com.ralderel.sdk.core.internal.ui.dragabble.DragSupport
import com.ralderel.sdk.core.internal.ui.utils.ViewConsumers
import com.ralderel.sdk.core.internal.utils.ActivityTracking
import com.ralderel.sdk.core.internal.utils.DisplayUtils
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.FloatingButton
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.IndicatorContent
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.IndicatorView
import drag.DragState
import events.ContainerFunctions
import java.util.Optional
import layout.WindowPlacement
import listeners.ClickListeners
import results.SuccessCallback
import state.UiState

/**
 * Builds the indicator and floating button for the activity it receives and passes registration
 * results on. An empty Optional removes any overlays that already exist.
 */
class OverlayAttacher(
    val module: RequestFieldsWriter,
) : io.reactivex.rxjava3.functions.Consumer<Optional<Activity>>,
    SuccessCallback<Void?> {

    /**
     * Reason codes 1 to 6 map to names that are only logged. Any other code throws
     * NullPointerException, as does a null registrationObserver.
     */
    fun onFailure(reason: Int, message: String?) {
        S4.a_2.b(module.module.registrationObserver!!)
        val errorMessage = when (reason) {
            1 -> "CO_BROWSING_NOT_REGISTERED"
            2 -> "RALDEREL_CLIENT_NOT_INITIALIZED"
            3 -> "CO_BROWSING_NOT_ACTIVE"
            4 -> "CO_BROWSING_NOT_CONFIGURED"
            5 -> "UNEXPECTED_EXECUTION_ERROR"
            6 -> "FATAL_ERROR"
            else -> throw NullPointerException()
        }
        Logger.logWarning("e", errorMessage)
    }

    override fun accept(optionalActivity: Optional<Activity>) {
        val capturingModule = module.module
        if (optionalActivity.isPresent) {
            val activity = optionalActivity.get()
            val settings = capturingModule.overlaySettings
            // Nothing is built unless the module's overlay settings enable at least one overlay.
            // Each overlay below also needs its own flag in the container's settings.
            if (settings.indicatorEnabled || settings.floatingButtonEnabled) {
                // The container must already exist whenever either overlay is enabled, or this
                // line throws.
                val container = capturingModule.overlayContainer!!
                val containerSettings = container.settings
                val onComplete = T4.b_2.c
                val onError = T4.b_2.e
                val containerDisposables = container.disposables
                val configuration = container.configuration
                if (containerSettings.indicatorEnabled) {
                    val color = configuration.indicatorColor.resolve()
                    val indicatorView = IndicatorView(activity)
                    indicatorView.color = color
                    indicatorView.style = configuration.indicatorStyle
                    indicatorView.shadowElevation = configuration.elevation.toFloat()
                    LayoutInflater.from(activity).inflate(2131558687, indicatorView)
                    if (containerSettings.indicatorEnabled) {
                        // The view's elevation copies the configured shadow elevation set above.
                        indicatorView.elevation = indicatorView.shadowElevation
                        // The inflated layout must contain a ComposeView with this id. Otherwise
                        // the cast throws.
                        val composeView = indicatorView.findViewById<View>(2131362209) as ComposeView
                        composeView.setContent { IndicatorContent(indicatorView) }
                    }
                    val activityUpdates = ActivityTracking.tracker.activityUpdates()
                    val presentActivities = io.reactivex.rxjava3.internal.operators.observable.n_2(
                        activityUpdates,
                        ActivityStreamFunctions.PRESENT_FILTER,
                        1,
                    )
                    val mainThreadActivities = io.reactivex.rxjava3.internal.operators.observable.n_2(
                        presentActivities,
                        ActivityStreamFunctions.ACTIVITY_MAPPER,
                        2,
                    ).m(N4.b_2.a())
                    val containerFilter = ContainerFunctions(container, 2)
                    val componentActivities = io.reactivex.rxjava3.internal.operators.observable.n_2(
                        mainThreadActivities,
                        containerFilter,
                        0,
                    ).a(s_2::class.java)
                    val indicatorCallback = OverlayConsumers(11, container, indicatorView)
                    val indicatorObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(
                        indicatorCallback,
                        onError,
                        onComplete,
                    )
                    componentActivities.k(indicatorObserver)
                    // The observer goes into the container's disposables, which clearOverlays
                    // releases together with the views.
                    containerDisposables.b(indicatorObserver)
                    // Stored so clearOverlays can post the view's removal later.
                    container.indicatorView = indicatorView
                }
                if (containerSettings.floatingButtonEnabled) {
                    val floatingButton = FloatingButton(
                        activity,
                        container.configuration,
                        container.buttonState,
                        container.buttonDelegate,
                        container.visibilityUpdates,
                    )
                    floatingButton.setOnClickListener(ClickListeners(5, container, floatingButton))
                    // Only a button without a parent gets a window. A button that is already
                    // attached keeps its window and only gets the state observer below.
                    if (floatingButton.parent == null) {
                        val displaySize = DisplayUtils.screenSize(floatingButton.context)
                        val screenSize = Size(displaySize.x, displaySize.y)
                        val windowManager: ViewManager = activity.getSystemService("window") as WindowManager
                        // The button's side is the configured elevation plus 60 before conversion,
                        // so an elevation of 4 gives 64.
                        val buttonSize = io.sentry.config.a_2.M(configuration.elevation + 60, floatingButton.context)
                        val context = floatingButton.context
                        val size = Size(buttonSize, buttonSize)
                        val width = size.width
                        val height = size.height
                        // Overlay windows need the overlay permission, otherwise an application window is used
                        val windowType = when (Settings.canDrawOverlays(context)) {
                            true -> 2038
                            false -> 2
                        }
                        // The window is exactly the size of the button.
                        val params = WindowManager.LayoutParams(width, height, windowType, 8, -3)
                        val handle = DragSupport.makeDraggable(
                            floatingButton,
                            Size(buttonSize, buttonSize),
                            s1.l_2(windowManager, floatingButton),
                            params,
                            48,
                        )
                        i0_2.o(floatingButton, activity as s_2)
                        t5.a_2.R(floatingButton, activity as X0.g_2)
                        // Drag offsets and the drag flag live in shared DragState. They are reset
                        // so a new button does not start from an earlier button's drag position.
                        DragState.offsetX.set(0)
                        DragState.offsetY.set(0)
                        DragState.dragging = false
                        val placementSize = Size(buttonSize, buttonSize)
                        val margin = io.sentry.config.a_2.M(configuration.buttonMargin, floatingButton.context)
                        val layoutParams = handle.layoutParams
                        // Placement uses the screen size taken before the window was created, plus
                        // the configured position and margin.
                        WindowPlacement.apply(layoutParams, placementSize, screenSize, configuration.buttonPosition, 0, margin)
                        // The button is added with alpha 0, so it stays invisible until something
                        // raises the alpha.
                        floatingButton.alpha = 0.0f
                        windowManager.addView(floatingButton, layoutParams)
                        io.sentry.config.a_2.t(floatingButton, FloatingButtonLayoutListener(container, handle))
                    }
                    val uiUpdates = io.reactivex.rxjava3.internal.operators.observable.k_2(UiState.updates, 1)
                        .j(0L)
                        .h(N4.b_2.a())
                    val buttonCallback = ViewConsumers(floatingButton, 28)
                    val buttonObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(
                        buttonCallback,
                        onError,
                        onComplete,
                    )
                    uiUpdates.k(buttonObserver)
                    containerDisposables.b(buttonObserver)
                    // Stored so clearOverlays can post the button's removal later.
                    container.floatingButton = floatingButton
                }
            }
        } else {
            // With no activity there is nothing to attach to, so any existing overlays are
            // removed.
            CapturingModule.clearOverlays(capturingModule)
        }
    }

    /**
     * Uses the same registration observer as onFailure, which must not be null here.
     */
    override fun onSuccess(result: Void?) {
        S4.a_2.b(module.module.registrationObserver!!)
    }
}
