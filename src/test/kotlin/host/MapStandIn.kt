package host

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzap
import com.google.android.gms.maps.internal.zzat
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzcc
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.internal.zzt
import com.google.android.gms.maps.internal.zzv
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.TileProvider
import com.google.android.gms.maps.model.VisibleRegion
import java.io.ByteArrayInputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

/**
 * Stand-in for the map renderer, the host's part as Robolectric is: the device has no Google Play
 * services, whose maps module draws the maps of play-services-maps. [install] hands the library a
 * maps module of its own (the creator `zzcc` asks for), so `MapView`, `SupportMapFragment` (and the
 * maps-compose `GoogleMap`, which rides on `MapView`) give their `OnMapReadyCallback` a real
 * `GoogleMap` over a [RecordingMap], and `CameraUpdateFactory` and `BitmapDescriptorFactory` are
 * initialised by `MapsInitializer` as on a phone. Nothing is drawn: the map records the markers,
 * polylines, polygons and overlays the app adds, the camera and the listeners it sets, and answers
 * the camera position and a Web-Mercator projection over the map view's size.
 */
object MapStandIn {
    /** The maps handed out since [install], oldest first. */
    val maps = mutableListOf<RecordingMap>()

    /** Makes the maps library use this stand-in; call it in the sandbox, before a map is created. */
    fun install() {
        maps.clear()
        val creator = proxy(zzf::class.java) { m, a ->
            when (m.returnType.simpleName) {
                "ICameraUpdateFactoryDelegate" -> proxy(m.returnType) { u, b -> ObjectWrapper.wrap(cameraUpdate(u.name, b.orEmpty())) }
                "zzk" -> proxy(m.returnType) { _, b -> ObjectWrapper.wrap(b?.firstOrNull() ?: "default marker") }
                "IMapViewDelegate", "IMapFragmentDelegate" -> mapDelegate(m.returnType, ObjectWrapper.unwrap(a!![0] as IObjectWrapper))
                else -> default(m.returnType)
            }
        }
        zzcc::class.java.getDeclaredField("zzc").apply { isAccessible = true }.set(null, creator)
    }

    /**
     * What the maps shown in [root] hold, a line each: `map marker: ` a marker as a user would read it
     * (title, else snippet, else where it stands), `map line: ` a polyline's points from its first to its
     * last, `map area: ` a polygon's, `map tiles: ` a tile overlay's tile under the camera.
     */
    fun shown(root: View): List<String> = shownMaps(root).flatMap { map ->
        val ends = { s: Shape -> (s.props["Points"] as? List<*>).orEmpty().let { p -> "${p.size} points, ${at(p.firstOrNull())} to ${at(p.lastOrNull())}" } }
        map.markers.map { "map marker: ${it.label}" } + map.shapes("Polyline").map { "map line: ${ends(it)}" } + map.shapes("Polygon").map { "map area: ${ends(it)}" } +
            map.shapes("TileOverlay").map { "map tiles: ${tile(map, it)}" }
    }

    /** The tile of [overlay] under [map]'s camera, fetched from the app's tile provider as a renderer does: where it is and how much of it is drawn. */
    private fun tile(map: RecordingMap, overlay: Shape): String {
        val z = map.camera.zoom.toInt()
        val (x, y) = (x(map.camera.target.longitude) * 2.0.pow(z)).toInt() to (y(map.camera.target.latitude) * 2.0.pow(z)).toInt()
        val image = (overlay.props["TileProvider"] as? TileProvider)?.getTile(x, y, z)?.data?.let { ImageIO.read(ByteArrayInputStream(it)) } ?: return "no tile at $z/$x/$y"
        val drawn = (0 until image.width).sumOf { i -> (0 until image.height).count { j -> image.getRGB(i, j) ushr 24 != 0 } }
        return "tile $z/$x/$y under the camera, ${drawn * 100 / (image.width * image.height)}% drawn"
    }

    private fun at(p: Any?) = (p as? LatLng)?.let { "%.5f,%.5f".format(it.latitude, it.longitude) }

    /** Taps the marker of a map shown in [root] whose title (or snippet) is [text]; false when none is. */
    fun tap(root: View, text: String): Boolean {
        for (map in shownMaps(root)) map.markers.firstOrNull { it.label == text }?.let { map.tap(it); return true }
        return false
    }

    private fun shownMaps(root: View) = maps.filter { m -> m.view?.let { it.isShown && it.rootView === root.rootView } == true }

    /** The MapView's or the fragment's delegate: one plain view and one map each. */
    private fun mapDelegate(type: Class<*>, context: Context): Any {
        val map = RecordingMap().also { maps += it }
        return proxy(type) { m, a ->
            when (m.name) {
                "getView" -> ObjectWrapper.wrap(map.view ?: FrameLayout(context).also { map.view = it })
                "onCreateView" -> ObjectWrapper.wrap(FrameLayout(ObjectWrapper.unwrap<LayoutInflater>(a!![0] as IObjectWrapper).context).also { map.view = it })
                "getMap" -> map.delegate
                "isReady" -> true
                // As on a phone, the map arrives after the call, on the main thread.
                "getMapAsync" -> Handler(Looper.getMainLooper()).post { (a!![0] as zzat).zzb(map.delegate) }
                else -> default(m.returnType)
            }
        }
    }

    /** A camera update: how it moves a map's camera. */
    private fun cameraUpdate(name: String, a: Array<out Any?>): (RecordingMap) -> CameraPosition = { map ->
        val c = map.camera
        fun at(target: LatLng, zoom: Float) = CameraPosition(target, zoom.coerceIn(map.minZoom, map.maxZoom), c.tilt, c.bearing)
        when (name) {
            "newCameraPosition" -> a[0] as CameraPosition
            "newLatLng" -> at(a[0] as LatLng, c.zoom)
            "newLatLngZoom" -> at(a[0] as LatLng, a[1] as Float)
            "newLatLngBounds", "newLatLngBoundsWithSize" -> {
                val b = a[0] as LatLngBounds
                val (w, h) = if (a.size == 4) (a[1] as Int) to (a[2] as Int) else map.size()
                val pad = 2 * (a.last() as Int)
                // The zoom at which the bounds fill the view less the padding (256 px of world at zoom 0).
                val dx = (x(b.northeast.longitude) - x(b.southwest.longitude)) * 256
                val dy = (y(b.southwest.latitude) - y(b.northeast.latitude)) * 256
                at(b.center, if (dx <= 0 && dy <= 0) map.maxZoom else log2(min((w - pad) / dx, (h - pad) / dy)).toFloat())
            }
            "zoomIn" -> at(c.target, c.zoom + 1)
            "zoomOut" -> at(c.target, c.zoom - 1)
            "zoomTo" -> at(c.target, a[0] as Float)
            "zoomBy", "zoomByWithFocus" -> at(c.target, c.zoom + a[0] as Float)
            "scrollBy" -> at(map.fromScreen(map.size().let { (w, h) -> Point((w / 2 + a[0] as Float).toInt(), (h / 2 + a[1] as Float).toInt()) }), c.zoom)
            else -> c
        }
    }

    /** Web Mercator: the world as a unit square, x from longitude, y from latitude (north up). */
    internal fun x(lon: Double) = (lon + 180) / 360
    internal fun y(lat: Double) = 0.5 - ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / (2 * PI)
    private fun lon(x: Double) = x * 360 - 180
    private fun lat(y: Double) = Math.toDegrees(2 * atan(exp((0.5 - y) * 2 * PI)) - PI / 2)

    /**
     * One map: what the app put on it and the listeners it set. [delegate] is the
     * IGoogleMapDelegate the library's `GoogleMap` runs on.
     */
    class RecordingMap : InvocationHandler {
        val delegate = handled(IGoogleMapDelegate::class.java, this) as IGoogleMapDelegate
        var view: View? = null
        /** Markers, polylines, polygons, tile overlays … in the order they were added, less the removed. */
        val shapes = mutableListOf<Shape>()
        val listeners = HashMap<String, Any>()
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        var minZoom = 2f
        var maxZoom = 21f

        val markers get() = shapes.filter { it.kind == "Marker" && it.props["Visible"] != false }
        fun shapes(kind: String) = shapes.filter { it.kind == kind }

        /** A finger on [marker]: the app's marker-click listener gets it. */
        fun tap(marker: Shape) = (listeners["setOnMarkerClickListener"] as? zzav)?.zzb(marker.delegate as zzaj) ?: false

        fun size(): Pair<Int, Int> = view?.takeIf { it.width > 0 && it.height > 0 }?.let { it.width to it.height } ?: (1080 to 1920)
        private fun scale() = 256 * 2.0.pow(camera.zoom.toDouble())

        fun toScreen(p: LatLng): Point {
            val (w, h) = size()
            return Point(((x(p.longitude) - x(camera.target.longitude)) * scale() + w / 2).toInt(), ((y(p.latitude) - y(camera.target.latitude)) * scale() + h / 2).toInt())
        }

        fun fromScreen(p: Point): LatLng {
            val (w, h) = size()
            return LatLng(lat(y(camera.target.latitude) + (p.y - h / 2) / scale()), lon(x(camera.target.longitude) + (p.x - w / 2) / scale()))
        }

        fun visibleRegion(): VisibleRegion {
            val (w, h) = size()
            val nearLeft = fromScreen(Point(0, h))
            val farRight = fromScreen(Point(w, 0))
            return VisibleRegion(nearLeft, fromScreen(Point(w, h)), fromScreen(Point(0, 0)), farRight, LatLngBounds(nearLeft, farRight))
        }

        /** The camera moves, then the app's camera listeners hear of it on the main thread, as on a phone. */
        private fun move(update: Any?, done: Any?) {
            @Suppress("UNCHECKED_CAST")
            val moved = (ObjectWrapper.unwrap<Any>(update as IObjectWrapper) as (RecordingMap) -> CameraPosition)(this)
            // A camera that stays where it is doesn't move (no listener hears of it).
            if (moved == camera) return (done as? zzd)?.zzc() ?: Unit
            camera = moved
            Handler(Looper.getMainLooper()).post {
                (listeners["setOnCameraMoveStartedListener"] as? zzv)?.zzb(3)
                (listeners["setOnCameraMoveListener"] as? zzt)?.zzb()
                (done as? zzd)?.zzc()
                (listeners["setOnCameraIdleListener"] as? zzp)?.zzb()
            }
        }

        override fun invoke(proxy: Any, m: Method, a: Array<out Any?>?): Any? {
            // As with the maps module, the map is used from the main thread only.
            if (m.declaringClass != Any::class.java) check(Looper.myLooper() == Looper.getMainLooper()) { "Not on the main thread" }
            return answer(proxy, m, a)
        }

        private fun answer(proxy: Any, m: Method, a: Array<out Any?>?): Any? = when (m.name) {
            "addMarker", "addPolyline", "addPolygon", "addTileOverlay", "addCircle", "addGroundOverlay" ->
                Shape(this, m.returnType, a!![0]!!).also { shapes += it }.delegate
            "clear" -> shapes.clear()
            "getCameraPosition" -> camera
            "moveCamera", "animateCamera" -> move(a!![0], null)
            "animateCameraWithCallback" -> move(a!![0], a[1])
            "animateCameraWithDurationAndCallback" -> move(a!![0], a[2])
            "setMinZoomPreference" -> { minZoom = a!![0] as Float }
            "setMaxZoomPreference" -> { maxZoom = a!![0] as Float }
            "getMinZoomLevel" -> minZoom
            "getMaxZoomLevel" -> maxZoom
            "getProjection" -> proxy(m.returnType) { p, b ->
                when (p.name) {
                    "toScreenLocation", "toScreenLocationWithAltitude" -> ObjectWrapper.wrap(toScreen(b!![0] as LatLng))
                    "fromScreenLocation" -> fromScreen(ObjectWrapper.unwrap(b!![0] as IObjectWrapper))
                    "getVisibleRegion" -> visibleRegion()
                    else -> default(p.returnType)
                }
            }
            "getUiSettings" -> proxy(m.returnType) { p, _ -> default(p.returnType) }
            "getMapAsync" -> Handler(Looper.getMainLooper()).post { (a!![0] as zzat).zzb(delegate) }
            else -> {
                if (m.name.startsWith("setOn")) a!![0]?.let { listeners[m.name] = it } ?: listeners.remove(m.name)
                // The map has loaded (nothing to draw here): the loaded callback runs once it is set.
                if (m.name == "setOnMapLoadedCallback") Handler(Looper.getMainLooper()).post { (a!![0] as? zzap)?.zzb() }
                objectMethod(proxy, m, a)
            }
        }
    }

    /**
     * A marker, polyline, polygon, tile overlay …: its options' values under their getters' names
     * ("Title", "Position", "Points", "Visible" …), which the setters change.
     */
    class Shape(private val map: RecordingMap, type: Class<*>, options: Any) : InvocationHandler {
        val kind = options.javaClass.simpleName.removeSuffix("Options")
        val props = HashMap<String, Any?>()
        val delegate: Any = handled(type, this)
        private val id = "${kind.first().lowercaseChar()}${count++}"
        private val names = realNames(type, Class.forName("com.google.android.gms.maps.model.$kind"))

        init {
            options.javaClass.methods.filter { it.parameterCount == 0 && it.declaringClass == options.javaClass && Modifier.isPublic(it.modifiers) }
                .forEach { g -> prop(g.name)?.let { props[it] = runCatching { g.invoke(options) }.getOrNull() } }
        }

        val label: String get() = (props["Title"] ?: props["Snippet"] ?: (props["Position"] as? LatLng)?.let { "marker at %.5f,%.5f".format(it.latitude, it.longitude) }).toString()

        override fun invoke(proxy: Any, m: Method, a: Array<out Any?>?): Any? {
            val real = names[m.name] ?: m.name
            val name = prop(real)
            return when {
                real == "equals" -> a!![0] === proxy
                real == "hashCode" -> System.identityHashCode(proxy)
                real == "toString" -> "$kind $id $props"
                real == "getId" -> id
                real == "remove" -> map.shapes.remove(this)
                name != null && real.startsWith("set") -> { props[name] = if (a!!.size == 1) (a[0] as? IObjectWrapper)?.let { ObjectWrapper.unwrap<Any>(it) } ?: a[0] else a.toList() }
                name != null -> props[name].let { if (m.returnType == IObjectWrapper::class.java) wrap.invoke(null, it) else it ?: default(m.returnType) }
                else -> default(m.returnType)
            }
        }

        private companion object {
            var count = 0
            /** ObjectWrapper.wrap, which also wraps null (a marker without a tag). */
            val wrap: Method = ObjectWrapper::class.java.getMethod("wrap", Any::class.java)
            val known = HashMap<Class<*>, Map<String, String>>()
            fun prop(method: String) = listOf("get", "set", "is").firstOrNull { method.startsWith(it) && method.length > it.length }?.let { method.drop(it.length) }

            /**
             * The delegate's names of the model class's methods (the library's delegates carry
             * shortened names): each public method of [model] is called once over a delegate that
             * notes which of its methods the call reaches.
             */
            fun realNames(type: Class<*>, model: Class<*>) = known.getOrPut(type) {
                var reached: String? = null
                val probe = model.getConstructor(type).newInstance(proxy(type) { m, _ -> reached = reached ?: m.name; default(m.returnType) })
                model.declaredMethods.filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }.mapNotNull { m ->
                    reached = null
                    val args = m.parameterTypes.map {
                        when (it) {
                            Any::class.java -> probe
                            String::class.java -> ""
                            LatLng::class.java -> LatLng(0.0, 0.0)
                            List::class.java -> emptyList<Any>()
                            else -> default(it)
                        }
                    }
                    runCatching { m.invoke(probe, *args.toTypedArray()) }
                    reached?.let { it to m.name }
                }.toMap()
            }
        }
    }

    private fun objectMethod(proxy: Any, m: Method, a: Array<out Any?>?): Any? = when (m.name) {
        "equals" -> a!![0] === proxy
        "hashCode" -> System.identityHashCode(proxy)
        "toString" -> m.declaringClass.simpleName + " stand-in"
        else -> default(m.returnType)
    }

    private fun handled(type: Class<*>, handler: InvocationHandler): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler)

    /** A delegate of [type] whose calls [answer] answers (Object's own methods by identity). */
    private fun proxy(type: Class<*>, answer: (Method, Array<out Any?>?) -> Any?): Any =
        handled(type) { p, m, a -> if (m.declaringClass == Any::class.java) objectMethod(p, m, a) else answer(m, a) }

    private fun default(type: Class<*>): Any? = when (type) {
        Boolean::class.javaPrimitiveType -> false
        Int::class.javaPrimitiveType -> 0
        Float::class.javaPrimitiveType -> 0f
        Double::class.javaPrimitiveType -> 0.0
        Long::class.javaPrimitiveType -> 0L
        else -> null
    }
}
