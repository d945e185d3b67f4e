/*
 * Defers one of several unrelated actions behind a single Runnable, whose four untyped slots and
 * integer kind are set at construction and read only by run. run chooses a branch by kind and
 * casts each slot to the type that branch expects. Kinds 0 and 2 only throw, kind 1 forwards a
 * menu hover, kind 3 prepares the trip map for the current leg type, kind 4 writes bytes to a file
 * and posts the result, and the rest start camera autofocus.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import android.graphics.PointF
import android.os.Handler
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.MenuItemHoverListener
import android.view.MenuItem
import com.otaliastudios.cameraview.metering.MeteringRegions
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
import ch.mnc.zvv.oneapp.business.timetable.MapTripBoundsLoader
import ch.mnc.zvv.oneapp.business.timetable.TimetableItemType
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.appbar.AppBarLayout
import databinding.ActivityMapTripBinding
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.FileCallback
import com.otaliastudios.cameraview.engine.Camera1Engine
import com.otaliastudios.cameraview.engine.Camera2Engine
import com.otaliastudios.cameraview.gesture.Gesture
import java.io.File
import kotlinx.coroutines.launch

class DeferredTask : Runnable {
    /**
     * Chooses the branch in run; 5 starts Camera1Engine autofocus and every other value not listed
     * falls through to the Camera2Engine branch.
     */
    val kind: Int
    /**
     * What each slot holds depends on kind: the two autofocus branches read them in different
     * orders, Camera1Engine taking the Gesture from argument and the point from handler,
     * Camera2Engine taking the Gesture from payload and the point from argument.
     */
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
        // Declared outside the when so that the lambda posted by kind 4 can read the written file;
        // nothing assigns it after the post.
        var file: File? = null
        // Every cast is unchecked, so slots that do not match the kind fail with
        // ClassCastException when run executes, not at construction.
        when (kind) {
            // MediaEncoder's event runnable (package-private notify/onEvent): no public member runs
            // one encoder's event.
            0 -> throw UnsupportedOperationException("MediaEncoder events are dispatched by MediaEncoderEngine.notify")
            // CascadingMenuPopup's submenu hover runnable (package-private): its hover listener
            // schedules it.
            1 -> (context as MenuItemHoverListener).onItemHoverEnter(handler as MenuBuilder, argument as MenuItem)
            // WindowInsetsAnimationCompat.Impl21's start runnable (package-private dispatchOnStart):
            // only the view's own insets listener reaches it.
            2 -> throw UnsupportedOperationException("WindowInsetsAnimationCompat dispatches onStart itself")
            // Reads the activity from argument, the binding from handler, the app bar from payload
            // and an optional JourneyDetailResponse from context.
            3 -> {
                // Maps the leg type to 1, 2 or 3, shadowing the outer kind; a null or unmapped
                // type gives null and no branch below runs.
                val kind = (argument as MapTripActivity).viewModel.legKind.get()
                    ?.let { mapOf(TimetableItemType.TRIP to 1, TimetableItemType.WALK_LEG to 2, TimetableItemType.JOURNEY_DETAIL to 3)[it] }
                val binding = handler as ActivityMapTripBinding?
                val elevation = payload as AppBarLayout?
                when (kind) {
                    1 -> {
                        // Shows the loading indicator before the bounds job is launched.
                        binding!!.mapLoading.visibility = View.VISIBLE
                        // Passes true for trip and walk legs and false for journey details.
                        MapTripActivity.configureAppBar(elevation!!, argument, true)
                        // The trip LiveData must already hold a value, or the non-null assertion
                        // throws.
                        val trip: TripResponse.Trip = argument.viewModel.trip.value!!
                        binding.tripView.bindTrip(trip, null, null, owner = argument)
                        // The launched job is kept in coroutineScope.
                        argument.coroutineScope = argument.lifecycleScope.launch(
                            CoroutineHelpers.dispatcher(),
                            block = { MapTripBoundsLoader(
                                argument, trip
                            ).load() }
                        )
                    }
                    2 -> {
                        MapTripActivity.configureAppBar(elevation!!, argument, true)
                        val boundsBuilder = LatLngBounds.Builder()
                        // Walk-leg bounds come from gisPolylineCoords; an empty list leaves the
                        // builder without points, and build then throws IllegalStateException.
                        for (geoPoint in argument.viewModel.leg.get()!!.gisPolylineCoords!!) {
                            boundsBuilder.include(geoPoint)
                        }
                        argument.bounds = boundsBuilder.build()
                    }
                    3 -> {
                        val oldPolylineInfo = context as JourneyDetailResponse?
                        if (oldPolylineInfo != null) {
                            val boundsBuilder = LatLngBounds.Builder()
                            // Journey-detail bounds use polylineCoords rather than the
                            // gisPolylineCoords read by the walk-leg branch.
                            for (geoPoint in argument.viewModel.leg.get()!!.polylineCoords!!) {
                                boundsBuilder.include(geoPoint)
                            }
                            argument.bounds = boundsBuilder.build()
                            MapTripActivity.configureAppBar(elevation!!, argument, false)
                            // Sets the map's bottom padding to half the container height; for
                            // example, a container 800 px high gives 400 px.
                            argument.googleMap.setPadding(0, 0, 0, binding!!.container.height / 2)
                            val recyclerItemId = binding.container.id
                            // A missing leg or stop list becomes an empty list passed to
                            // bindJourneyDetail.
                            val legRoute = argument.viewModel.leg.get()?.stops
                            argument.bindJourneyDetail(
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
                // CameraUtils.writeToFile's worker runnable: the file is written, then the callback
                // gets it (null on failure) on the handler's thread.
                file = CameraUtils.writeToFile(payload as ByteArray, argument as File)
                (handler as Handler).post { (context as FileCallback).onFileReady(file) }
            }
            // Camera1Engine's and Camera2Engine's autofocus runnables: startAutoFocus schedules them.
            5 -> (context as Camera1Engine).startAutoFocus(argument as Gesture?, payload as MeteringRegions, handler as PointF)
            else -> (context as Camera2Engine).startAutoFocus(payload as Gesture?, handler as MeteringRegions, argument as PointF)
        }
    }
}
