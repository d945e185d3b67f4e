/*
 * Draws each stop marker from an inflated marker row that a shared icon generator turns into a
 * bitmap. The constructor inflates the layout once and keeps its title and icon views, so every
 * render rewrites those same views before the bitmap is made. Before the first render, the label,
 * icon image and accessibility text follow the stop's selection and the current zoom. After the
 * render, the same views are updated again and the marker's z-index lifts selected stops above the
 * others. Clusters use one fixed color whatever their size.
 */
package ch.mnc.zvv.oneapp.business.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.context.AppUtils.appContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.map.models.StopItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

class StopClusterRenderer(
    private val activity: MapActivity,
    private val map: GoogleMap,
    clusterManager: ClusterManager<StopItem>
) : DefaultClusterRenderer<StopItem>(activity, map, clusterManager) {
    /**
     * Shared by all items: its content view is set once in init and reused for every bitmap.
     */
    private val iconGenerator = IconGenerator(activity)
    private val label: TextView
    private val icon: AppCompatImageView

    init {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, because the generator receives it as its content below.
        val root = inflater.inflate(R.layout.row_map_marker, null, false)
        label = root.findViewById(R.id.lblTitle)
        icon = root.findViewById(R.id.imgIcon)
        iconGenerator.setContentView(root)
        // A null background leaves only the inflated row in the icon, without the generator's
        // default bubble.
        iconGenerator.setBackground(null)
    }

    override fun getColor(clusterSize: Int): Int {
        return activity.getColor(R.color.clusterTxtBg)
    }

    override fun onBeforeClusterItemRendered(item: StopItem, markerOptions: MarkerOptions) {
        val stop = item.stop
        val name = stop.name
        label.text = name
        // Titles show only at zoom 16 or closer. At zoom 15.5 the label is hidden but still takes
        // its space, because INVISIBLE keeps the layout.
        label.visibility = if (map.cameraPosition.zoom < 16) View.INVISIBLE else View.VISIBLE
        icon.setImageResource(if (item.selected) stop.markerSelected else stop.markerUnselected)
        icon.contentDescription = appContext.getString(if (item.selected) {
            stop.markerSelectedAccessibility
        } else {
            stop.markerUnselectedAccessibility
        })
        // makeIcon captures the views as they were set above, so this call must come after the
        // label and icon updates.
        markerOptions.position(item.position).icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
    }

    override fun onClusterItemRendered(item: StopItem, marker: Marker) {
        // If reading the zoom throws IllegalArgumentException, the marker is left as it was
        // rendered.
        try {
            label.visibility = if (map.cameraPosition.zoom < 16) View.INVISIBLE else View.VISIBLE
        } catch (t: IllegalArgumentException) {
            return
        }

        val stop = item.stop
        try {
            icon.setImageResource(if (item.selected) stop.markerSelected else stop.markerUnselected)
            icon.contentDescription = appContext.getString(
                if (item.selected) {
                    stop.markerSelectedAccessibility
                } else {
                    stop.markerUnselectedAccessibility
                })
            // Selected markers draw above unselected ones, at 2 versus 1.
            marker.zIndex = if (item.selected) 2f else 1f
        } catch (t: IllegalArgumentException) {
            // ignored
        }
    }
}
