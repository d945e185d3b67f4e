/*
 * Shows trips and journeys on a Google map inside an activity subclass. loadTripBounds restarts
 * realtime loaders, fetches a GIS route for each leg into `legs` and returns bounds over all
 * coordinates. drawTrip then draws each collected leg through addLegEndpointMarkers and drawRoute,
 * which adds the polyline and the stop markers. googleMap is lateinit, so it must be set through
 * mapInstance before any drawing or updateMarkerIcons call. Every stop icon comes from one shared
 * IconGenerator, and drawRoute records the fitted zoom that updateMarkerIcons later compares
 * against to toggle intermediate labels.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.extensions.businessService
import app.util.AppHelpers
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.business.common.GeolocationActivity
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel
import ch.mnc.zvv.oneapp.business.map.MapFragment
import ch.mnc.zvv.oneapp.business.map.realtime.JourneyRealtimeLoader
import ch.mnc.zvv.oneapp.business.map.realtime.LegRealtimeLoader
import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.getLayoutInflater
import ch.mnc.zvv.oneapp.helpers.PolylineAnimator
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ui.IconGenerator
import app.context.AppUtils
import java.util.Objects
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class AbstractTripMapFragment : GeolocationActivity() {

  /**
   * drawTrip sets this to the whole trip, then each drawRoute call overwrites it with the bounds
   * of its own path.
   */
  var bounds: LatLngBounds? = null

  var mapModel: JourneyDetailViewModel? = null
  /**
   * Created on first access and bound to lifecycleScope; its `items` jobs are cancelled and
   * replaced on every bindJourneyDetail or loadTripBounds call.
   */
  val realtimeUpdater: Lazy<RealtimeViewModel> = lazy { RealtimeViewModel(lifecycleScope) }
  lateinit var mapFragment: SupportMapFragment
  val hafasRepository: HafasRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HafasRepository() }
  /**
   * One generator is reused for every marker icon; each buildStopIconGenerator call swaps its
   * content view, so makeIcon must run before the next build.
   */
  val iconGenerator: Lazy<IconGenerator> = lazy { IconGenerator(this) }
  val routeColor: Int = Color.parseColor(AppUtils.getContext().resources.getString(R.color.route_color))
  val highlightColor: Int = Color.parseColor(AppUtils.getContext().resources.getString(R.color.route_color))

  /**
   * Filled from GIS routes by loadTripBounds; drawTrip draws these rather than the trip's own
   * legs.
   */
  val legs = arrayListOf<TripResponse.Leg>()
  val stopMarkers = arrayListOf<MarkerExtended>()
  /**
   * Baseline zoom: starts at 10, then drawRoute sets it to the zoom reached after fitting the
   * camera to a route.
   */
  var zoom = 10f
  lateinit var googleMap: GoogleMap

  /** The map once it is ready, null before. Setting it sets [googleMap]. */
  var mapInstance: GoogleMap?
    get() = if (::googleMap.isInitialized) googleMap else null
    set(value) {
      // Null is ignored, so once the map is set it cannot be cleared here.
      if (value != null) googleMap = value
    }

  /** The camera zoom the screen last saw. */
  var currentZoom = 0f

  /**
   * Marks the first and last path points with the leg's origin and destination names; path must
   * not be empty, since first() throws on an empty list.
   */
  fun addLegEndpointMarkers(path: List<LatLng>, zIndex: Float, leg: TripResponse.Leg) {
    listOf(path.first(), path.last()).forEachIndexed { index, position ->
      val stopName = if (index == 0) leg.origin.name else leg.destination?.name
      // The elvis applies only to the destination branch: a missing destination counts as not
      // cancelled.
      val isCancelled = if (index == 0) leg.origin.cancelled else leg.destination?.cancelled ?: false

      googleMap.addMarker(
        MarkerOptions()
          .position(position)
          .zIndex(zIndex)
          .anchor(0.5f, 0.85f)
          .icon(
            BitmapDescriptorFactory.fromBitmap(
              buildStopIconGenerator(
                color = leg.transportLineBackground,
                stopName = stopName,
                isCancelled = isCancelled
              )
                .makeIcon()
            )
          )
      )
    }
  }

  /**
   * Builds the view model, binds it, swaps a new MapFragment into mapId and restarts realtime
   * loading for this journey.
   */
  fun bindJourneyDetail(
    journeyDetail: JourneyDetailResponse,
    binding: ViewDataBinding,
    mapId: Int,
    schedule: List<Any?> = emptyList(),
    nextDeparture: DepartureElement? = null
  ) {
    mapModel = JourneyDetailViewModel(application, journeyDetail, schedule, nextDeparture)

    // This local fragment shadows the mapFragment property, which stays unchanged.
    val mapFragment = MapFragment().apply { viewModel = mapModel!! }
    // data binding variable id of the view model
    binding.setVariable(1, mapModel!!)
    supportFragmentManager.beginTransaction()
      .replace(mapId, mapFragment, "ch.mnc.zvv.oneapp.business.map.e")
      .commit()

    // Earlier realtime jobs are cancelled first, so only this journey's loader stays active.
    realtimeUpdater.value.apply {
      items.forEach { it.cancel() }
      items = listOf(
        scope.launch(CoroutineHelpers.ioContext) { JourneyRealtimeLoader(this@apply, journeyDetail) }
      )
    }
  }

  fun drawTrip(trip: TripResponse.Trip) {
    lifecycleScope.launch(businessService.main) {
      legs.clear()
      // Loading finishes before the loop below in the same coroutine, so `legs` is already filled
      // when drawing starts.
      bounds = loadTripBounds(trip)

      legs.forEachIndexed { index, leg ->
        lifecycleScope.launch(businessService.main) {
          // Legs without coordinates are skipped.
          val path = leg.polylineCoords ?: return@launch
          // Only the first collected leg gets highlightColor.
          val routeColor = if (index == 0) highlightColor else routeColor
          addLegEndpointMarkers(path, 2f, leg)
          drawRoute(path, leg.stops ?: emptyList(), routeColor)
        }
      }
    }
  }

  /** Draws one leg's route and end markers, highlighted; nothing for a leg without coordinates. */
  suspend fun showLeg(leg: TripResponse.Leg?) {
    val path = leg?.polylineCoords ?: return
    addLegEndpointMarkers(path, 2f, leg)
    drawRoute(path, leg.stops ?: emptyList(), highlightColor)
  }

  fun initMapFragment() = addMapFragment()

  fun addMapFragment() {
    // Only adds the fragment to fcvMapFragment; googleMap stays unset until mapInstance is
    // assigned.
    mapFragment = SupportMapFragment.newInstance(GoogleMapOptions()).apply {
      supportFragmentManager.beginTransaction().add(R.id.fcvMapFragment, this, null).commit()
    }
  }

  fun updateMarkerIcons() {
    val zoom = googleMap.cameraPosition.zoom
    // Labels appear once the user zooms more than one level past the fitted zoom: with a baseline
    // of 12, zoom 13.5 shows labels and 13 does not.
    val shouldShowLabel = zoom > this.zoom + 1
    // Endpoint markers keep their icons; only intermediate markers change.
    stopMarkers.filter { it.isIntermediate }.forEach { marker ->
      marker.marker?.setIcon(
        BitmapDescriptorFactory.fromBitmap(
          buildStopIconGenerator(
            color = marker.tintColor,
            stopName = marker.stopName,
            shouldShowLabel = shouldShowLabel,
            isCancelled = marker.cancelled
          ).makeIcon()
        )
      )
      // With a label the icon is anchored 85% of the way down; without one it is anchored at its
      // centre.
      marker.marker?.setAnchor(0.5f, if (shouldShowLabel) 0.85f else 0.5f)
    }
  }

  fun addStopMarkers(color: Int, stops: List<TripResponse.Stop>) {
    stops.forEachIndexed { index, stop ->
      val isIntermediate = index != 0 && index != stops.lastIndex
      // A stop missing either coordinate gets no marker and is not tracked in stopMarkers.
      if (stop.lat != null && stop.lon != null) {
        val markerOptions = MarkerOptions()
          .position(LatLng(stop.lat, stop.lon))
          .zIndex(1f)
          .anchor(0.5f, 0.85f)
          .icon(
            BitmapDescriptorFactory.fromBitmap(
              buildStopIconGenerator(
                color = color,
                stopName = stop.name,
                shouldShowLabel = true,
                isCancelled = stop.cancelled,
                isLargeText = isIntermediate
              ).makeIcon()
            )
          )
        stopMarkers.add(
          MarkerExtended(
            marker = googleMap.addMarker(markerOptions),
            tintColor = color,
            stopName = stop.name,
            cancelled = stop.cancelled,
            isIntermediate = isIntermediate
          )
        )
      }
    }
  }

  fun buildStopIconGenerator(
    color: Int,
    stopName: String?,
    shouldShowLabel: Boolean = true,
    isCancelled: Boolean,
    isLargeText: Boolean = false
  ): IconGenerator {
    // A fresh view is inflated on each call, so no visibility or image state carries over from the
    // previous icon.
    val contentView =
      layoutInflater.inflate(R.layout.map_marker_indicator, null, false)
    iconGenerator.value.setContentView(contentView)
    iconGenerator.value.setBackground(null)
    val initialTextView: TextView = contentView.findViewById(R.id.txtMapMarkerInitial)
    // GONE removes the label's space, while a null name uses INVISIBLE, which keeps that space.
    if (!shouldShowLabel) {
      initialTextView.visibility = View.GONE
    } else if (stopName == null) {
      initialTextView.visibility = View.INVISIBLE
    } else {
      initialTextView.text = stopName
    }
    initialTextView.setTextSize(
      TypedValue.COMPLEX_UNIT_PX,
      AppUtils.getContext().resources.getDimension(if (isLargeText) R.dimen.one_app_text_size else R.dimen.one_app_text_size_small)
    )
    val frameView: ImageView = contentView.findViewById(R.id.iaStop)
    if (isCancelled) frameView.setImageResource(R.drawable.one_app_cancelled)
    val backgroundDrawable =
      GradientDrawable().apply {
        setColor(Color.WHITE)
        // The corner radius is half of 10 dp, so 5 dp in pixels.
        cornerRadius = AppHelpers.dpToPx(10).toFloat() / 2
        setStroke(AppHelpers.dpToPx(1), color)
      }
    frameView.background = backgroundDrawable
    return iconGenerator.value
  }

  suspend fun drawRoute(
    path: List<LatLng>,
    routeLabels: List<TripResponse.Stop>,
    routeColor: Int
  ) {
    // These bounds cover only this path, not the whole trip.
    val bounds =
      LatLngBounds.Builder()
        .apply {
          for (latLng in path) {
            include(latLng)
          }
        }
        .build()
    this.bounds = bounds
    // Fits the camera with 150 px padding; the Maps API needs the map view already laid out for
    // this call.
    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150))
    // Stores the fitted zoom as the baseline that updateMarkerIcons compares against.
    zoom = googleMap.cameraPosition.zoom

    val polylineOptions =
      PolylineOptions()
        .zIndex(0f)
        .width(AppHelpers.dpToPx(4).toFloat())
        .color(routeColor)

    PolylineAnimator().apply {
      addSegment(polylineOptions, path)
      // Stop markers go straight onto the map and are tracked in stopMarkers.
      addStopMarkers(routeColor, routeLabels)
      animate(googleMap, 800)
    }
  }

  /**
   * Any failure is logged and turned into null, so callers must handle a missing response.
   */
  suspend fun loadJourneyDetail(journeyRef: String): JourneyDetailResponse? {
    return try {
      hafasRepository.getJourneyDetail(journeyRef)
    } catch (ex: Exception) {
      Timber.e("got hafas error: " + Objects.toString(Service.getError(ex)))
      null
    }
  }

  suspend fun loadTripBounds(trip: TripResponse.Trip): LatLngBounds {
    val boundsBuilder = LatLngBounds.Builder()

    // Cancels earlier realtime jobs and starts one loader for each leg that is not cancelled and
    // has type JNY.
    realtimeUpdater.value.apply {
      items.forEach { it.cancel() }
      items = trip.legs
        .filter { !it.cancelled && it.type == TripResponse.LegType.JNY }
        .map { leg ->
          scope.launch(CoroutineHelpers.ioContext) { LegRealtimeLoader(this@apply, leg) }
        }
    }

    for (leg in trip.legs) {
      val gisref = leg.gisref
      if (gisref != null) {
        try {
          val tripResponse = hafasRepository.getGisRoute(gisref)
          tripResponse.trips.firstOrNull()?.manageCurrentPosition(
            leg.origin.isCurrentlocation == true, leg.destination?.isCurrentlocation == true
          )
          // Only the first leg of the first returned trip is kept; an empty legs list makes
          // first() throw, which lands in the catch below like any request failure.
          tripResponse.trips.firstOrNull()?.legs?.first()?.let { leg ->
            legs.add(leg)
            leg.polylineCoords?.forEach(boundsBuilder::include)
          }
        } catch (ex: Exception) {
          Timber.e("got hafas error: " + Service.getError(ex))
        }
      }
      // The leg's own coordinates are included whether or not the GIS request worked.
      leg.polylineCoords?.forEach(boundsBuilder::include)
    }
    // LatLngBounds.Builder.build throws when nothing was included, so a trip without any
    // coordinates makes this call fail.
    return boundsBuilder.build()
  }
}
