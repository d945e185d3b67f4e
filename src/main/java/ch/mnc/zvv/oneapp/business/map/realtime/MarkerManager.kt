package ch.mnc.zvv.oneapp.business.map.realtime

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.MarkerAnimator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/** Waits until no marker update holds the queue. */
internal suspend fun Semaphore.awaitIdle() {
  acquire()
  release()
}

/** Lets a waiting marker update run before the queue is used again. */
internal suspend fun Semaphore.flush() = awaitIdle()

// This manager handles the lifecycle and thread safety of a
// collection of map markers.
abstract class MarkerManager(val lifecycleScope: LifecycleCoroutineScope) {
  protected val markers = mutableMapOf<String, Marker?>() // key, marker
  /** Our weak reference to the GoogleMap object. */
  protected lateinit var googleMap: WeakReference<GoogleMap>

  // a single permit, so marker updates run one at a time.
  internal val updateQueue = Semaphore(1)

  /** The map the markers are drawn on, held weakly so it never outlives its activity. */
  var mapReference: WeakReference<GoogleMap>
    get() = googleMap
    set(value) {
      googleMap = value
    }

  /**
   * Creates a marker icon that can be used on the [placeMarker] function.
   * @param[text] The text to be displayed on the marker.
   * @param[background] The marker background.
   * @param[textColor] The text color.
   * @return The marker icon bitmap.
   */
  protected fun createMarkerIcon(
    text: String?,
    background: Drawable?,
    textColor: Int,
  ): Bitmap = getRealtimeIcon(text, background, textColor)

  /** Places the marker [markerId] at [position], or moves it there, with [icon]. */
  fun updateMarker(position: LatLng, icon: Bitmap, markerId: String) = placeMarker(position, icon, markerId)

  companion object {
  /** The bubble bitmap of a realtime vehicle: [lineName] on [backgroundColor] in [textColor]. */
  fun getRealtimeIcon(
    lineName: String?,
    backgroundColor: Drawable?,
    textColor: Int,
  ): Bitmap {
    val generator = IconGenerator(AppUtils.getAppContext())
    val view =
      ((AppUtils.getAppContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.rt_vehicle_marker, null, false)
    // initializing bubble and text views
    generator.setContentView(view)
    // With no generator background, the text view's background is the only visible bubble.
    generator.setBackground(null)
    // setting text and style
    val tv = view.findViewById<TextView>(R.id.text)
    tv.text = lineName
    tv.background = backgroundColor
    tv.setTextColor(textColor)

    return generator.makeIcon()
  }
  }

  /**
   * Removes the marker associated with the specified key from the collection of markers.
   * If no marker is found with the given key, no action is performed.
   *
   * @param key The unique identifier associated with the marker to be removed.
   */
  fun removeMarker(key: String) {
    lifecycleScope.launch(CoroutineHelpers.MAIN_CONTEXT) {
      updateQueue.acquire()
      // The entry is removed under the permit before the marker leaves the map, so a later
      // placeMarker creates a fresh marker.
      markers.remove(key)?.let { marker ->
        lifecycleScope.launch(CoroutineHelpers.MAIN_CONTEXT) {
          marker.remove()
        }
      }
      updateQueue.release()
    }
  }


  /**
   * Places a marker on the Google map at the specified position with the given bitmap icon.
   * If the marker with the given id already exists, it updates its position with an animation.
   * Otherwise, a new marker is created and added to the map at the specified position.
   *
   * @param position The geographic coordinates (LatLng) where the marker should be placed.
   * @param iconBitmap The bitmap to be used as the marker's icon.
   * @param id A unique identifier for the marker. If a marker with this id already exists,
   *           its position is updated; otherwise, a new marker is created.
   */
  fun placeMarker(position: LatLng, iconBitmap: Bitmap, id: String) {
    lifecycleScope.launch(CoroutineHelpers.MAIN_CONTEXT) {

      // Returns before acquiring, so no permit is taken when the map is not set.
      if(!::googleMap.isInitialized){
        // no GoogleMap instance available, nothing can be done
        return@launch
      }

      updateQueue.acquire()
      // The let block yields the launched Job, which is never null, so the create branch runs only
      // when there is no entry for id or the stored entry is null.
      if (markers[id]?.let { marker ->
        // Found an existing vehicle. Move the marker with a fluent animation.
        lifecycleScope.launch(CoroutineHelpers.MAIN_CONTEXT) {
          googleMap.get()?.let { googleMap ->
            if (marker.position.latitude != position.latitude || marker.position.longitude != position.longitude) {
              val handler = Handler(Looper.getMainLooper())
              val start = SystemClock.uptimeMillis()
              val proj = googleMap.projection
              // The start point is the marker's position projected to the screen and back.
              val startLatLng = proj.fromScreenLocation(proj.toScreenLocation(marker.position))
              val interpolator = LinearInterpolator()

              handler.post(
                MarkerAnimator(start, interpolator, position, startLatLng, marker, handler)
              )
            }

          }
        }
        // Released before the animation job runs, so the permit guards only the lookup, not the
        // animation.
        updateQueue.release()
      } == null) {
        // no marker to update;
        // create and add a new marker at the target position.
        MarkerOptions().also { markerOptions ->
          markerOptions.position(position)
          markerOptions.zIndex(0.5f)
          markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
          // add the marker
          lifecycleScope.launch(CoroutineHelpers.MAIN_CONTEXT) {
            // The permit stays held until the new marker is stored, so a concurrent call with the
            // same id finds it instead of adding a second marker. A cleared map reference stores
            // null here.
            markers[id] = googleMap.get()?.addMarker(markerOptions)
            withContext(CoroutineHelpers.MAIN_CONTEXT) {
              updateQueue.release() // marker added, release the lock
            }
          }
        }
      }
    }
  }
}
