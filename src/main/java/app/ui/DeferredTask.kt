package app.ui

import androidx.lifecycle.lifecycleScope
import actions.TimeoutAction
import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Handler
import android.view.View
import androidx.appcompat.app.P_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.e_2
import androidx.appcompat.view.menu.f_2
import com.otaliastudios.cameraview.metering.MeteringRegions as J0_2
import androidx.core.view.a0_2
import androidx.core.view.f0_2
import androidx.core.view.j0_2
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
import ch.mnc.zvv.oneapp.business.timetable.MapTripBoundsLoader
import ch.mnc.zvv.oneapp.business.timetable.TripItemKindSwitchMap
import ch.mnc.zvv.oneapp.business.timetable.showJourneyDetail
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.appbar.AppBarLayout
import com.otaliastudios.cameraview.CameraView
import core.EventLogger
import core.FileWriterLog
import databinding.ActivityMapTripBinding
import com.otaliastudios.cameraview.engine.CameraBaseEngine as CameraControllerBase
import engine.FocusActionCallback
import engine.FocusEndCallback
import com.otaliastudios.cameraview.engine.Camera1Engine as LegacyCameraController
import com.otaliastudios.cameraview.engine.Camera2Engine as ModernCameraController
import com.otaliastudios.cameraview.gesture.Gesture as GestureKind
import hover.MenuHoverListener
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import com.otaliastudios.cameraview.engine.metering.Camera1MeteringTransform as MeteringMapper
import com.otaliastudios.cameraview.size.Size as Dimensions
import tasks.CallbackTask
import io.sentry.instrumentation.file.SentryFileOutputStream.Factory as FileStreamTracing
import util.TaskWrapper

/**
 * One Runnable for several jobs. run() picks the job by kind, and the type and role of context,
 * payload, argument and handler change with it.
 */
class DeferredTask : Runnable {
    val kind: Int
    val context: Any?
    val payload: Any?
    val argument: Any?
    val handler: Any?

    constructor(context: Any?, payload: Any?, argument: Any?, handler: Any?, kind: Int) {
        this.kind = kind
        this.context = context
        this.payload = payload
        this.argument = argument
        this.handler = handler
    }

    /** Same fields as the other constructor, with [context] passed last. */
    constructor(payload: Any?, argument: Any?, handler: Any?, context: Any?, kind: Int, reordered: Boolean) {
        this.kind = kind
        this.payload = payload
        this.argument = argument
        this.handler = handler
        this.context = context
    }

    override fun run() {
        var file: File? = null
        when (kind) {
            0 -> {
                val notifier = context as EventNotifier
                val counter = payload as AtomicInteger
                // The counter is read before execute, so the logged count includes this event. It
                // is decremented only after execute returns.
                val pendingEvents: Int = counter.toInt()
                EventNotifier.LOG.log(0, notifier.name, "Notify was called. Executing. pendingEvents:", pendingEvents)
                notifier.execute(handler, argument as String)
                counter.decrementAndGet()
            }
            1 -> {
                (payload as e_2?)?.let { subMenuD: e_2 ->
                    val listener = context as MenuHoverListener
                    (listener.popup as f_2).z = true
                    subMenuD.b.close(false)
                    (listener.popup as f_2).z = false
                }
                val menuItemImpl = argument as MenuItemImpl
                // Only an enabled item that has a submenu is performed.
                if (menuItemImpl.isEnabled && menuItemImpl.hasSubMenu()) {
                    (handler as MenuBuilder).performItemAction(menuItemImpl, 4)
                }
            }
            2 -> {
                val layoutParams: j0_2 = argument as j0_2
                val view: a0_2 = handler as a0_2
                f0_2.h(payload as View, layoutParams, view)
                (context as ValueAnimator).start()
            }
            3 -> {
                // A null item type gives a null kind, and then no branch below runs.
                val kind = (argument as MapTripActivity).viewModel().itemType.get()
                    ?.let { TripItemKindSwitchMap.map[it.ordinal] }
                val binding = handler as ActivityMapTripBinding?
                val elevation = payload as AppBarLayout?
                when (kind) {
                    1 -> {
                        binding!!.mapLoading.visibility = View.VISIBLE
                        MapTripActivity.updateAppBar(elevation, argument, true)
                        val trip: TripResponse.Trip = argument.viewModel().trip.value!!
                        binding.tripView.showTrip(trip, null, null, argument)
                        // The launched job is kept in loadJob.
                        argument.loadJob = argument.lifecycleScope.launch(
                            CoroutineHelpers.dispatcher(),
                            block = { MapTripBoundsLoader(
                                argument, trip
                            ).load() }
                        )
                    }
                    2 -> {
                        MapTripActivity.updateAppBar(elevation, argument, true)
                        val boundsBuilder = LatLngBounds.Builder()
                        // The !! calls throw when the leg or its coordinates are missing.
                        // LatLngBounds.Builder.build() throws when no point was included.
                        for (geoPoint in argument.viewModel().leg.get()!!.gisPolylineCoords!!) {
                            boundsBuilder.include(geoPoint)
                        }
                        argument.bounds = boundsBuilder.build()
                    }
                    3 -> {
                        // With no journey detail this branch does nothing.
                        val oldPolylineInfo = context as JourneyDetailResponse?
                        if (oldPolylineInfo != null) {
                            val boundsBuilder = LatLngBounds.Builder()
                            for (geoPoint in argument.viewModel().leg.get()!!.polylineCoords!!) {
                                boundsBuilder.include(geoPoint)
                            }
                            argument.bounds = boundsBuilder.build()
                            MapTripActivity.updateAppBar(elevation, argument, false)
                            // The padding is half the container height; a container 800 px tall
                            // gives 400.
                            argument.viewModel().mapPadding.set(binding!!.mapContainer.height / 2)
                            val recyclerItemId = binding.stopsContainer.id
                            val legRoute = argument.viewModel().leg.get()?.stops
                            argument.showJourneyDetail(
                                oldPolylineInfo,
                                binding,
                                recyclerItemId,
                                legRoute?.map {
                                    it.toSimpleStop()
                                } ?: listOf()
                            )
                        }
                    }
                }
            }
            4 -> {
                val bytes = payload as ByteArray
                val target = argument as File
                // An existing file is replaced; the handler receives the written file, or null on failure.
                if (!target.exists() || target.delete()) {
                    // When the old file cannot be deleted, no write is attempted and file stays
                    // null.
                    try {
                        val fileOutputStream = FileStreamTracing.create(FileOutputStream(target), target)
                        // use closes the stream even when write throws. file is set only after the
                        // stream closes without error.
                        BufferedOutputStream(fileOutputStream).use {
                            it.write(bytes)
                            it.flush()
                        }
                        file = target
                    } catch (e: IOException) {
                        FileWriterLog.LOG.log(
                            3,
                            "writeToFile:",
                            "could not write file.",
                            e
                        )
                    }
                }
                (handler as Handler).post(
                    CallbackTask(
                        5,
                        this,
                        file
                    )
                )
            }
            5 -> {
                val frame = context as LegacyCameraController
                // Without autofocus support nothing is done, and no focus start is dispatched.
                if (frame.options.autoFocusSupported) {
                    val preview = frame.preview
                    val receiptTime = Dimensions(preview.surfaceWidth, preview.surfaceHeight)
                    val timeOutPattern = MeteringMapper(frame.angles, receiptTime)
                    val outcome = (payload as J0_2)
                        .transform(timeOutPattern)
                    val prevPairs = frame.camera.parameters
                    val maxNumFocusAreas = prevPairs.maxNumFocusAreas
                    val supportsAutoFocusPoints = prevPairs.maxNumMeteringAreas

                    // Areas are set only when the camera supports at least one, and the result is
                    // capped at that count.
                    if (maxNumFocusAreas > 0) {
                        prevPairs.focusAreas = outcome.get(maxNumFocusAreas, timeOutPattern)
                    }
                    if (supportsAutoFocusPoints > 0) {
                        prevPairs.meteringAreas = outcome.get(supportsAutoFocusPoints, timeOutPattern) }
                    prevPairs.focusMode = "auto"

                    // Camera parameters take effect only once the modified object is assigned
                    // back.
                    frame.camera.parameters = prevPairs
                    val focusMarkerOverlay = argument as GestureKind
                    val point = handler as PointF
                    val dispatcher = frame.dispatcher
                    (dispatcher.logger as EventLogger).log(
                        1,
                        "dispatchOnFocusStart",
                        focusMarkerOverlay,
                        point
                    )
                    (dispatcher.cameraView as CameraView).j.post(CallbackTask(dispatcher, point, focusMarkerOverlay))
                    val scheduler = frame.orchestrator
                    // Any pending focus end is removed first, so only this attempt's timeout
                    // fires.
                    scheduler.remove(0, "focus end")
                    val endAutoFocusAction = P_2(this, 13)
                    // Ends the focus attempt if the camera does not report back in time.
                    scheduler.schedule(2500L, "focus end", TaskWrapper(endAutoFocusAction, 1), true)
                    // If autoFocus throws, the error is only logged. The scheduled focus end still
                    // runs after 2500 ms.
                    try {
                        frame.camera.autoFocus(
                            FocusEndCallback(this)
                        )
                    } catch (e: RuntimeException) {
                        CameraControllerBase.LOG.log(
                            3,
                            "startAutoFocus:",
                            "Error calling autoFocus",
                            e
                        )
                    }
                }
            }
            else -> {
                val controller = context as ModernCameraController
                // Without autofocus support nothing is dispatched or started.
                if (controller.options.autoFocusSupported) {
                    val focusMarkerOverlay = payload as GestureKind
                    val point = argument as PointF
                    val dispatcher = controller.dispatcher
                    (dispatcher.logger as EventLogger).log(
                        1,
                        "dispatchOnFocusStart",
                        focusMarkerOverlay,
                        point
                    )
                    (dispatcher.cameraView as CameraView).j.post(CallbackTask(dispatcher, point, focusMarkerOverlay))
                    val meteringAction = controller.createMeterAction(handler as J0_2)
                    val timeoutAction = TimeoutAction(0)
                    // The metering action runs inside a 5000 ms timeout.
                    timeoutAction.timeoutMillis = 5000L
                    timeoutAction.wrapped = meteringAction
                    timeoutAction.start(controller)
                    // The callback is added after start and receives the metering action.
                    timeoutAction.addCallback(FocusActionCallback(2, this, meteringAction))
                }
            }
        }
    }
}
