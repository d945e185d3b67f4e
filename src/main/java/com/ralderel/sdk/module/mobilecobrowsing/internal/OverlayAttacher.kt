/*
 * Builds the co-browsing overlays for an activity and tears them down when none is present. When
 * accept gets an activity and either overlay setting is on, it may create a frame view that
 * follows later ComponentActivity changes, and a draggable floating button added straight to the
 * WindowManager whose state tracks the module's active flag; with no activity it clears existing
 * overlays. Each subscription it opens goes into the container's disposables, which clearOverlays
 * clears. onSuccess and onFailure both end the registration observer, and onFailure also logs a
 * reason name.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import android.provider.Settings
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewManager
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.doOnLayout
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.context.CoBrowsingIndicatorConfig
import app.support.MultiHelper
import app.creditcard.DelegatingClickListener
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableUtils
import com.ralderel.sdk.core.internal.ui.dragabble.OverlayPositionUpdater
import com.ralderel.sdk.core.internal.ui.utils.ViewConsumers
import com.ralderel.sdk.core.internal.utils.CoreState
import com.ralderel.sdk.core.internal.utils.ColorUtils
import com.ralderel.sdk.core.internal.utils.UiUtils
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.IndicatorContent
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.IndicatorOverlayView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.Optional
import app.layout.IndicatorPlacement
import com.google.android.gms.tasks.OnSuccessListener
import com.ralderel.sdk.module.mobilecobrowsing.internal.OptionalFunctions
import com.ralderel.sdk.module.mobilecobrowsing.internal.DraggableOverlayObserver

class OverlayAttacher(
    val module: RequestFieldsWriter,
) : io.reactivex.rxjava3.functions.Consumer<Optional<Activity>>,
    OnSuccessListener<Void?> {

    /**
     * Disposes the registration observer first, which must be set, then logs the reason name; for
     * example 3 logs CO_BROWSING_NOT_ACTIVE, and a code outside 1 to 6 throws NullPointerException
     * after the observer is already disposed.
     */
    fun onFailure(reason: Int, message: String?) {
        DisposableHelper.dispose(module.module.registrationObserver!!)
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
            if (settings.indicatorEnabled || settings.floatingButtonEnabled) {
                // Either setting being on assumes the container already exists; a null container
                // throws here.
                val container = capturingModule.overlayContainer!!
                val containerSettings = container.mobileCoBrowsingConfig
                val onComplete = Functions.EMPTY_ACTION
                val onError = Functions.ON_ERROR_MISSING
                val containerDisposables = container.disposables
                val configuration: CoBrowsingIndicatorConfig = container.coBrowsingIndicatorConfig
                // The frame is built only when frameEnabled is set; the inner check repeats that
                // condition, so elevation and compose content are always applied with the frame.
                if (containerSettings.frameEnabled) {
                    val color = ColorUtils.packColor(configuration.frameColor)
                    val indicatorView = IndicatorOverlayView(activity)
                    indicatorView.color = color
                    indicatorView.style = configuration.frameWidth
                    indicatorView.shadowElevation = configuration.frameShadowSize.toFloat()
                    LayoutInflater.from(activity).inflate(2131558687, indicatorView)
                    if (containerSettings.frameEnabled) {
                        indicatorView.elevation = indicatorView.shadowElevation
                        val composeView = indicatorView.findViewById<View>(2131362209) as ComposeView
                        composeView.setContent { IndicatorContent(indicatorView) }
                    }
                    // Later activity changes reach the frame only when present, mapped to the
                    // activity, moved to the main thread, accepted by ContainerFunctions kind 2
                    // and of type ComponentActivity; MultiHelper kind 11 then handles each with
                    // the container and frame view.
                    val activityUpdates = CoreState.activityTracker.currentActivityUpdates()
                    val presentActivities = activityUpdates.filter(
                        OptionalFunctions.presentFilter,
                    )
                    val mainThreadActivities = presentActivities.map(
                        OptionalFunctions.activityMapper,
                    ).observeOn(AndroidSchedulers.mainThread())
                    val containerFilter = ContainerFunctions(container, 2)
                    val componentActivities = mainThreadActivities.filter(
                        containerFilter,
                    ).ofType(ComponentActivity::class.java)
                    val indicatorCallback = MultiHelper(11, container, indicatorView)
                    val indicatorObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(
                        indicatorCallback::accept,
                        onError,
                        onComplete,
                    )
                    componentActivities.subscribe(indicatorObserver)
                    containerDisposables.add(indicatorObserver)
                    container.indicatorOverlay = indicatorView
                }
                // The floating button needs both the config flag and a ComponentActivity, which
                // also serves as its lifecycle and saved-state owner below.
                if (containerSettings.indicatorButtonEnabled && activity is ComponentActivity) {
                    val floatingButton = CobrowsingIndicatorView(
                        activity,
                        container.coBrowsingIndicatorConfig,
                        container.stateSubject,
                        container.callback ?: { null },
                        container.cobrowsingIndicatorResource,
                    )
                    floatingButton.setOnClickListener(DelegatingClickListener(5, container, floatingButton))
                    // The button is added to the window only while it has no parent, which keeps
                    // it from being added twice.
                    if (floatingButton.parent == null) {
                        val displaySize = UiUtils.getDisplaySize(floatingButton.context)
                        val screenSize = Size(displaySize.x, displaySize.y)
                        val windowManager: ViewManager = activity.getSystemService("window") as WindowManager
                        // The button is square, its side taken from M with the shadow size plus 60
                        // and the view's context.
                        val buttonSize = io.sentry.config.a_2.M(configuration.buttonShadowSize + 60, floatingButton.context)
                        val context = floatingButton.context
                        val size = Size(buttonSize, buttonSize)
                        val width = size.width
                        val height = size.height
                        // Overlay windows need the overlay permission, otherwise an application window is used
                        val windowType = when (Settings.canDrawOverlays(context)) {
                            true -> 2038
                            false -> 2
                        }
                        val params = WindowManager.LayoutParams(width, height, windowType, 8, -3)
                        // Each drag pushes new layout params straight to the WindowManager, and
                        // the returned handle owns the params used for placement and adding.
                        val handle = DraggableUtils.attachDragListener(
                            floatingButton,
                            Size(buttonSize, buttonSize),
                            OverlayPositionUpdater { windowManager.updateViewLayout(floatingButton, it) },
                            params,
                            false,
                        )
                        // A view added straight to the WindowManager sits outside the activity's
                        // view tree, so it gets the activity as lifecycle and saved-state owner
                        // explicitly.
                        floatingButton.setViewTreeLifecycleOwner(activity)
                        floatingButton.setViewTreeSavedStateRegistryOwner(activity)
                        val placementSize = Size(buttonSize, buttonSize)
                        val margin = io.sentry.config.a_2.M(configuration.buttonVerticalMargin, floatingButton.context)
                        val layoutParams = handle.layoutParams
                        // The initial position comes from initialPosition within the display size,
                        // using the margin taken from M with buttonVerticalMargin.
                        IndicatorPlacement.place(layoutParams, placementSize, screenSize, configuration.initialPosition, 0, margin)
                        // The button is added fully transparent; nothing in this method raises its
                        // alpha again.
                        floatingButton.alpha = 0.0f
                        windowManager.addView(floatingButton, layoutParams)
                        // After the first layout, DraggableOverlayObserver receives the container,
                        // the drag handle and the view's layout params.
                        floatingButton.doOnLayout { DraggableOverlayObserver(container, handle)(it.layoutParams) }
                    }
                    // Only changes of activeState reach ViewConsumers kind 28, on the main thread;
                    // since activeState replays its latest value, the button gets the current flag
                    // right after subscribing.
                    val uiUpdates = capturingModule.activeState.distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                    val buttonCallback = ViewConsumers(floatingButton, 28)
                    val buttonObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(
                        buttonCallback,
                        onError,
                        onComplete,
                    )
                    uiUpdates.subscribe(buttonObserver)
                    containerDisposables.add(buttonObserver)
                    container.indicator = floatingButton
                }
            }
        } else {
            // An absent activity removes both overlays and their subscriptions.
            CapturingModule.clearOverlays(capturingModule)
        }
    }

    /**
     * Success also ends the registration observer; like onFailure it throws if none is set.
     */
    override fun onSuccess(result: Void?) {
        DisposableHelper.dispose(module.module.registrationObserver!!)
    }
}
