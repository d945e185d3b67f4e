/*
 * Screen that shows a trip, or a single leg of it, on a Google map, with the leg kind read from a
 * TripItemViewModel. onCreate restores the trip and leg from saved state, inflates the binding and
 * starts the map fragment. For JOURNEY_DETAIL legs that have a journeyDetailRef, it then passes
 * the fetched detail to loadJourneyDetail; for other kinds it configures the app bar and passes
 * null. loadJourneyDetail suspends until the map is ready, configures the map, then draws
 * according to the leg kind, pads the map around the bottom cards and fits the camera to bounds.
 * onSaveInstanceState writes the same "trip" and "leg" keys that onCreate reads back.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.extensions.businessService
import app.util.AppHelpers
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.ViewModelCreator
import ch.mnc.zvv.oneapp.business.profile.DeferredProvider
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.extensions.coroutineExceptionHandler
import ch.mnc.zvv.oneapp.extensions.loadingContext
import ch.mnc.zvv.oneapp.extensions.mapContext
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.appbar.AppBarLayout
import databinding.ActivityMapTripBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.lang.ref.WeakReference
import maps.MapSetup

class MapTripActivity : AbstractTripMapFragment() {

    /**
     * Job that loadJourneyDetail joins before it draws anything. When it is null, there is no
     * wait.
     */
    var coroutineScope: Job? = null

    /**
     * NONE skips locking, so the first access must not race across threads. onCreate reads it
     * before it inflates the layout.
     */
    val viewModel: TripItemViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelCreator(this, DeferredProvider(this, 12), 21)() as TripItemViewModel
    }

    override fun onLocationReady() { }

    override fun getToolbarTitle(): String = getString(R.string.landscape_popup_a11y)

    suspend fun loadJourneyDetail(it: JourneyDetailResponse?) {
        // Returns without touching the map while no binding is set.
        val b = binding as ActivityMapTripBinding? ?: return
        // Turns the getMapAsync callback into a suspension that resumes with the ready map. If the
        // coroutine is cancelled, the wait ends.
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { readyMap -> continuation.resume(readyMap) }
        }
        // Only asks for fine location. The map setup below goes ahead whether or not the
        // permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_REQUEST_CODE)
        googleMap = map
        // Held weakly, so the realtime updater does not keep the map alive.
        realtimeUpdater.value.mapReference = WeakReference(googleMap)
        MapSetup.configure(googleMap)
        googleMap.setOnCameraMoveListener { updateMarkerIcons() }
        // Wait for a pending job before the map content is laid out
        coroutineScope?.join()

        b.mapLoading.visibility = View.GONE
        when (viewModel.legKind.get()) {
            TimetableItemType.JOURNEY_DETAIL -> {
                // With a ref and a non-null detail, binds the detail into the container, with the
                // leg's stops converted to simple stops, and then shows the leg. With a ref but a
                // null detail, nothing is drawn. With no ref, only the leg is shown.
                if (viewModel.leg.get()?.journeyDetailRef != null) it?.let { jd ->
                    bindJourneyDetail(jd, b, mapId = b.container.id, viewModel.leg.get()?.stops?.map { jds -> jds.toSimpleStop() }.orEmpty())
                    // The leg is read before launching, so showLeg gets the value current at this
                    // point.
                    val leg = viewModel.leg.get()
                    lifecycleScope.launch(coroutineExceptionHandler + businessService.main) { showLeg(leg) }
                } else {
                    val leg = viewModel.leg.get()
                    lifecycleScope.launch(businessService.main) { showLeg(leg) }
                }
            }
            TimetableItemType.TRIP -> {
                viewModel.trip.value?.let(::drawTrip)
                val leg = viewModel.leg.get()
                lifecycleScope.launch(businessService.main) { showLeg(leg) }
            }
            // With no kind set, nothing is drawn, but the padding and camera steps below still
            // run.
            null -> { }
            else -> {
                val c = b.bottomCard
                // A card without margin layout params counts as margin 0.
                val bottom = (c.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                val left = (c.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                // The bottom padding covers the card plus its margin: a 300 px card with a 20 px
                // margin gives 320 px.
                map.setPadding(left - AppHelpers.dpToPx(6), 0, 0, c.height + bottom)
                // Start below the final position and slide the card in while fading it in
                c.y += c.height.toFloat()
                val movement = AnimatorSet()
                movement.playTogether(
                        ObjectAnimator.ofFloat(c, View.Y, c.y , c.y - c.height),
                        ObjectAnimator.ofFloat(c, View.ALPHA, 0f , 1f)
                )
                movement.start()
                viewModel.trip.value?.let(::drawTrip)
            }
        }

        val left = (b.bottomCard.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        // Runs for every kind and replaces any padding set above, using the second card's bottom
        // edge as the bottom padding.
        map.setPadding(left - AppHelpers.dpToPx(6), 0, 0, b.secondCard.bottom)

        bounds?.let {
            // Fits the camera to bounds with 150 px of edge padding, then records the zoom that
            // results.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 150))
            zoom = googleMap.cameraPosition.zoom
        }
    }

    @OnClick
    fun onClickExit() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the typed getParcelable on API 33 and above, and the older untyped form below that.
        savedInstanceState?.let { bundle ->
            val trip = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) bundle.getParcelable<TripResponse.Trip>("trip")
            else bundle.getParcelable("trip", TripResponse.Trip::class.java)
            trip?.let { viewModel.trip.value = it }
        }
        savedInstanceState?.let { bundle ->
            val leg = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) bundle.getParcelable<TripResponse.Leg>("leg")
            else bundle.getParcelable("leg", TripResponse.Leg::class.java)
            leg?.let { viewModel.leg.set(it) }
        }
        val b = ActivityMapTripBinding.inflate(layoutInflater).apply {
            viewModel = this@MapTripActivity.viewModel
        }
        setContentBinding(b)
        // Every kind draws on the map, a ride leg's journey detail too (loadJourneyDetail waits for it).
        initMapFragment()

        // JOURNEY_DETAIL returns here, so it skips the app bar setup and the null-detail load
        // below. Without a journeyDetailRef, no load starts at all.
        if (viewModel.legKind.get() == TimetableItemType.JOURNEY_DETAIL) {
            viewModel.leg.get()?.journeyDetailRef?.let { url ->
                lifecycleScope.launch(loadingContext()) { loadJourneyDetail(loadJourneyDetail(url)) }
            }
            return
        }

        (binding as ActivityMapTripBinding?)?.run {
            // doOnPreDraw waits until the app bar has been laid out before it changes the
            // behavior.
            appbar.doOnPreDraw { configureAppBar(appbar, this@MapTripActivity, false) }
        }
        lifecycleScope.launch(mapContext()) { loadJourneyDetail(null) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones onCreate reads when it restores.
        viewModel.trip.value?.let { outState.putParcelable("trip", it) }
        viewModel.leg.get()?.let { outState.putParcelable("leg", it) }
    }

    companion object {

        const val PERMISSION_REQUEST_CODE = 0

        /**
         * Gives the app bar a new behavior that uses AppBarNoDragCallback as its drag callback.
         * The layout params must be CoordinatorLayout.LayoutParams, otherwise the cast throws.
         * With useFullScreen, the height is copied from the content view, which is 0 before
         * layout.
         */
        fun configureAppBar(layout: AppBarLayout, activity: MapTripActivity, useFullScreen: Boolean) {
            val f = layout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = AppBarLayout.Behavior()
            behavior.setDragCallback(AppBarNoDragCallback())
            f.behavior = behavior
            if (useFullScreen) {
                f.height = activity.findViewById<View>(android.R.id.content).height
            }
        }

    }

}
