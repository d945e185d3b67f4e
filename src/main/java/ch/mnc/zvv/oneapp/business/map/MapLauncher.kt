package ch.mnc.zvv.oneapp.business.map

import android.content.Context
import android.content.Intent

/**
 * Opens the map. With a stop name the map looks the stop up and selects it.
 */
object MapLauncher {

    fun launch(context: Context, stopName: String?) {
        val intent = Intent(context, MapActivity::class.java)
        if (stopName != null) {
            intent.putExtra("stop name", stopName)
        }
        context.startActivity(intent)
    }

    fun openMap(context: Context, stopName: String?) = launch(context, stopName)
}
