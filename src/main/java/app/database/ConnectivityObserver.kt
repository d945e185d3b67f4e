/*
 * Packs several unrelated helpers into one class. Each constructor sets [kind] and fills the three
 * untyped slots, and each method casts those slots back to the types that its kind stored. The EGL
 * kind (1) picks an RGBA8888 ES2 config and creates a context in the constructor. It then makes
 * window surfaces from that config through createWindowSurface and tears everything down in
 * release, which finalize also calls. The network kind (4) registers a callback at construction,
 * answers isOnline from the manager and reports changes through updateOnlineState until shutdown
 * unregisters it. The serializer kind (2) collects subclasses and a default provider, which
 * registerTo later copies into a module builder.
 */
package app.database

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.helpers.NetworkStateCallback
import app.database.migration.ConverterUtils
import app.database.EntityInsertAdapter
import android.util.Log
import egl.EglConfig
import egl.EglConstants
import egl.EglContext
import egl.EglDisplay
import egl.EglSurface
import gl.GlChecks
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.Mac
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModuleBuilder

// One class serves several roles; [kind] tells which one and what the three slots hold.
// Kind 4 repeats coil's network observer, whose types are internal to coil.
class ConnectivityObserver {
    /**
     * Values are 0 database, 1 EGL, 2 polymorphic serializers, 3 string and int tables, 4 network,
     * 5 crypto object and 6 labelled value. A method meant for another kind fails its casts with
     * ClassCastException.
     */
    @JvmField val kind: Int
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    /**
     * Subclass pairs gather in second, and third stays null until setDefaultDeserializer stores a
     * provider.
     */
    constructor(baseClass: KClass<*>) {
        kind = 2
        first = baseClass
        second = ArrayList<Any?>()
    }

    constructor(context: EGLContext) {
        kind = 1
        // The slots start at the no-display and no-context markers. first is replaced with the
        // wrapped display even when the lookup failed, just before the check below throws.
        val noDisplay = EglConstants.noDisplay
        first = noDisplay
        val noContext = EglConstants.noContext
        second = noContext
        val display = EGL14.eglGetDisplay(0)
        first = EglDisplay(display)
        if (display == noDisplay.handle) {
            throw RuntimeException("unable to get EGL14 display")
        }
        if (!EGL14.eglInitialize(display, IntArray(1), 0, IntArray(1), 0)) {
            throw RuntimeException("unable to initialize EGL14")
        }
        // second still holds the no-context marker at this point, so the config and context are
        // always set up here.
        if (second === noContext) {
            val currentDisplay = first as EglDisplay
            // Seven key/value pairs plus the closing none fill the 15 slots: 8 bits for each
            // colour channel and alpha, window and pbuffer surfaces, ES2 rendering and the
            // recordable flag.
            val attributes = IntArray(15)
            val renderable = EglConstants.openGlEs2Bit
            attributes[0] = EglConstants.redSize
            attributes[1] = 8
            attributes[2] = EglConstants.greenSize
            attributes[3] = 8
            attributes[4] = EglConstants.blueSize
            attributes[5] = 8
            attributes[6] = EglConstants.alphaSize
            attributes[7] = 8
            attributes[8] = EglConstants.surfaceType
            attributes[9] = EglConstants.windowBit or EglConstants.pbufferBit
            attributes[10] = EglConstants.renderableType
            attributes[11] = renderable
            attributes[12] = 12610 // EGL_RECORDABLE_ANDROID
            attributes[13] = 1
            attributes[14] = EglConstants.none
            val configRefs = arrayOfNulls<EglConfig>(1)
            val numConfigs = IntArray(1)
            val configs = arrayOfNulls<EGLConfig>(1)
            // Asks for at most one matching config. numConfigs is never read, so a success with no
            // match leaves configs[0] null and ends in the exception below.
            val found = EGL14.eglChooseConfig(currentDisplay.handle, attributes, 0, configs, 0, 1, numConfigs, 0)
            var config: EglConfig? = null
            if (found) {
                // A single config is requested.
                for (index in 0..0) {
                    val nativeConfig = configs[index]
                    configRefs[index] = if (nativeConfig == null) null else EglConfig(nativeConfig)
                }
            }
            if (!found) {
                Log.w("EglConfigChooser", "Unable to find RGB8888 / 2 EGLConfig")
            } else {
                config = configRefs[0]
            }
            if (config == null) {
                throw RuntimeException("Unable to find a suitable EGLConfig")
            }
            // The context is created for ES 2 and shares objects with the context passed into the
            // constructor.
            val contextAttributes = intArrayOf(EglConstants.contextClientVersion, 2, EglConstants.none)
            val targetDisplay = first as EglDisplay
            val eglContext = EglContext(
                EGL14.eglCreateContext(targetDisplay.handle, config.handle, context, contextAttributes, 0)
            )
            GlChecks.checkEglError("eglCreateContext (2)")
            // createWindowSurface reads the config back from third, so it works only on this kind
            // and only before release clears it.
            third = config
            second = eglContext
        }
    }

    constructor(database: ZVVRoomDatabase_Impl) {
        kind = 0
        // third and first are filled before the insert adapter is built with this instance as its
        // argument.
        third = ConverterUtils()
        first = database
        second = EntityInsertAdapter(this, 1)
    }

    /**
     * toString renders these as label(value); items are only stored.
     */
    constructor(value: String?, label: String?, items: List<*>?) {
        kind = 6
        first = value
        second = label
        third = items
    }

    constructor(connectivityManager: ConnectivityManager, callbacks: (Boolean) -> Unit) {
        kind = 4
        first = connectivityManager
        second = callbacks
        // The callback is kept in third so shutdown can unregister the same object. Only networks
        // with internet capability are requested.
        val networkCallback = NetworkStateCallback(this, 1)
        third = networkCallback
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
    }

    /**
     * This kind holds exactly one crypto object, and its slot tells which was given: first for
     * Signature, second for Cipher, third for Mac.
     */
    constructor(signature: Signature) {
        kind = 5
        first = signature
        second = null
        third = null
    }

    constructor(cipher: Cipher) {
        kind = 5
        second = cipher
        first = null
        third = null
    }

    constructor(mac: Mac) {
        kind = 5
        third = mac
        second = null
        first = null
    }

    /**
     * Three parallel arrays of equal length, filled index by index through setEntry; indices never
     * filled stay null.
     */
    constructor(size: Int) {
        kind = 3
        first = arrayOfNulls<Array<String>>(size)
        second = arrayOfNulls<IntArray>(size)
        third = arrayOfNulls<IntArray>(size)
    }

    /**
     * Returns true as soon as any known network reports internet capability. A network whose
     * capabilities come back null counts as offline, and an empty network list yields false.
     */
    fun isOnline(): Boolean {
        val connectivityManager = first as ConnectivityManager
        val allNetworks = connectivityManager.allNetworks
        for (network in allNetworks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun registerTo(builder: SerializersModuleBuilder) {
        // Valid only for kind 2. Subclasses are registered in the order addSubclass added them.
        val baseClass = first as KClass<*>
        for (entry in second as ArrayList<*>) {
            val pair = entry as Pair<*, *>
            val subclass = pair.first as KClass<Any>
            val serializer = pair.second as KSerializer<Any>
            builder.polymorphic(baseClass as KClass<Any>, subclass, serializer)
        }
        val provider = third as Function1<*, *>?
        if (provider != null) {
            // The builder itself throws IllegalArgumentException when another provider is already
            // registered for baseClass.
            builder.polymorphicDefaultDeserializer(baseClass as KClass<Any>,
                provider as (String?) -> kotlinx.serialization.DeserializationStrategy<Any>?)
        }
    }

    /**
     * Needs the kind-1 constructor and no earlier release, because release sets third to null and
     * config!! then throws. A no-surface result is turned into an exception after checkEglError
     * has run.
     */
    fun createWindowSurface(surface: Any): EglSurface {
        val attributes = intArrayOf(EglConstants.none)
        val display = first as EglDisplay
        val config = third as EglConfig?
        val surfaceRef = EglSurface(
            EGL14.eglCreateWindowSurface(display.handle, config!!.handle, surface, attributes, 0)
        )
        GlChecks.checkEglError("eglCreateWindowSurface")
        if (surfaceRef.handle == EglConstants.noSurface.handle) {
            throw RuntimeException("surface was null")
        }
        return surfaceRef
    }

    /**
     * Accepts only one provider. Once third holds one, a further call throws
     * IllegalArgumentException naming the base class and the stored provider.
     */
    fun setDefaultDeserializer(provider: Function1<*, *>?) {
        require(third == null) {
            "Default deserializer provider is already registered for class ${first as KClass<*>?}: $third"
        }
        third = provider
    }

    /**
     * Unbinds surface and context from the thread first, then destroys the context, releases the
     * thread and terminates the display. Afterwards the slots hold the markers and no config, so
     * no more surfaces can be created.
     */
    fun release() {
        val display = first as EglDisplay
        val noDisplay = EglConstants.noDisplay
        if (display !== noDisplay) {
            val noSurface = EglConstants.noSurface
            val noContext = EglConstants.noContext
            val nativeDisplay = display.handle
            val nativeSurface = noSurface.handle
            EGL14.eglMakeCurrent(nativeDisplay, nativeSurface, nativeSurface, noContext.handle)
            EGL14.eglDestroyContext((first as EglDisplay).handle, (second as EglContext).handle)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate((first as EglDisplay).handle)
        }
        first = noDisplay
        second = EglConstants.noContext
        third = null
    }

    /**
     * Only the EGL kind frees anything when finalized.
     */
    @Throws(Throwable::class)
    fun finalize() {
        when (kind) {
            1 -> release()
            else -> {}
        }
    }

    /**
     * Note the argument order: names go to first, firstValues to second and secondValues to third.
     * An index outside the size given at construction throws ArrayIndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    fun setEntry(index: Int, firstValues: IntArray, secondValues: IntArray, names: Array<String>) {
        (first as Array<Array<String>?>)[index] = names
        (second as Array<IntArray?>)[index] = firstValues
        (third as Array<IntArray?>)[index] = secondValues
    }

    @Suppress("UNCHECKED_CAST")
    fun addSubclass(subclass: KClass<*>, serializer: KSerializer<*>) {
        (second as ArrayList<Any?>).add(Pair(subclass, serializer))
    }

    /**
     * Stops change reports by unregistering the callback object that the constructor registered.
     */
    fun shutdown() {
        (first as ConnectivityManager).unregisterNetworkCallback(third as NetworkStateCallback)
    }

    /**
     * For example, value "7" and label "Zone" give "Zone(7)", and a null part prints as null.
     */
    override fun toString(): String = when (kind) {
        6 -> "${second as String?}(${first as String?})"
        else -> super.toString()
    }

    companion object {
        @JvmStatic
        fun updateOnlineState(observer: ConnectivityObserver, network: Network, isOnline: Boolean) {
            val allNetworks = (observer.first as ConnectivityManager).allNetworks
            var anyOnline = false
            for (candidate in allNetworks) {
                val online: Boolean
                if (candidate == network) {
                    online = isOnline
                } else {
                    val capabilities = (observer.first as ConnectivityManager).getNetworkCapabilities(candidate)
                    online = capabilities != null &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (online) {
                    anyOnline = true
                    break
                }
            }
            // coil's own listener type is internal to coil, so the listener is a plain function
            // that receives the online state.
            @Suppress("UNCHECKED_CAST")
            val callbacks = observer.second as (Boolean) -> Unit
            callbacks(anyOnline)
        }
    }
}

