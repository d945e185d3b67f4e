package host

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import org.robolectric.Shadows.shadowOf

/**
 * The phone's location, for the check-in: `at:LAT,LON` puts the device at that position (its GPS
 * reports it, as the last known position and to the app's location listeners); `allow:location` and
 * `deny:location` answer the system's location permission dialog (the app's pending request gets the
 * answer; without one the permission is set as in the phone's settings); `sms:ID` types the code of
 * the last SMS the phone got (the ticketing stand-in's phone number code) into the field with
 * resource id ID (`sms:` alone: the field of the dialog on top), as the user reads it off the message.
 */
class CheckInSteps(private val app: Application) {
    private val location = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Runs [verb] when it is one of these steps on [top]; false when it is not. */
    fun step(top: Activity, verb: String, arg: String): Boolean {
        when (verb) {
            "at" -> at(arg)
            "sms" -> sms(top, arg)
            "allow", "deny" -> answer(top, verb == "allow", if (arg == "location") location else listOf(arg))
            else -> return false
        }
        return true
    }

    private fun sms(top: Activity, id: String) {
        @Suppress("UNCHECKED_CAST")
        val received = outside("backend.TicketingBackend").let { it.javaClass.getMethod("getReceived").invoke(it) } as Map<String, String>
        val phone = java.net.URLDecoder.decode(received.getValue("setPhoneNumber"), "UTF-8")
            .split('&').first { it.startsWith("phoneNumber=") }.substringAfter('=')
        val code = outside("backend.TicketingAccount").let { it.javaClass.getMethod("codeFor", String::class.java).invoke(it, phone) } as String?
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && id.isEmpty() }
        val field = if (dialog != null) edits(dialog.window!!.decorView).first()
            else top.findViewById<android.widget.EditText>(top.resources.getIdentifier(id, "id", top.packageName))
        field.setText(code)
    }

    /** The stand-in's object as it runs: StartHost's runner starts it outside Robolectric's sandbox, whose copy of the class is another. */
    private fun outside(name: String): Any = ClassLoader.getSystemClassLoader().loadClass(name).getField("INSTANCE").get(null)

    private fun edits(view: android.view.View): List<android.widget.EditText> = when (view) {
        is android.widget.EditText -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { edits(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun at(arg: String) {
        val (lat, lon) = arg.split(',').map { it.trim().toDouble() }
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setLocationEnabled(true)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            manager.setProviderEnabled(provider, true)
            manager.simulateLocation(Location(provider).apply {
                latitude = lat; longitude = lon; accuracy = 10f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
        }
    }

    private fun answer(top: Activity, granted: Boolean, permissions: List<String>) {
        val shadowApp = shadowOf(app)
        if (granted) shadowApp.grantPermissions(*permissions.toTypedArray()) else shadowApp.denyPermissions(*permissions.toTypedArray())
        val request = shadowOf(top).lastRequestedPermission ?: return
        val results = request.requestedPermissions.map { if (it in permissions == granted || it !in permissions && app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results.toIntArray())
    }
}
