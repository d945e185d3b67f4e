/*
 * Holds one of many unrelated roles, chosen by the constructor that fills the integer kind and the
 * two untyped slots, primary and secondary. Each method casts those slots to the types of its own
 * role, so calling a method meant for another kind fails with a ClassCastException. The roles
 * include a form-encoded request body, a lock file, encrypted preferences, database index
 * collection, Kotlin metadata annotation loading, a bitmap memory cache, a view-to-window matrix,
 * a guarded WorkManager token registry, emoji spans, a Sentry envelope and transport gate, and a
 * depth-sorted set of Compose layout nodes. For indexes, createIndexes runs once per column to
 * fill the two maps, and collectIndexes then turns them into IndexSpec entries. The private
 * objects D_2 and P_2 do the matrix arithmetic in place on raw float arrays for
 * accumulateViewMatrix.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import androidx.lifecycle.setViewTreeLifecycleOwner
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.security.keystore.KeyGenParameterSpec
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.compose.ui.node.LayoutNode
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import coil.memory.StrongMemoryCache
import coil.util.allocationByteCountCompat
import ch.mnc.zvv.oneapp.business.livechat.ChatViewLoader
import app.context.AppUtils
import coil.memory.MemoryCache
import com.otaliastudios.cameraview.CameraView
import com.ralderel.sdk.module.mobilecobrowsing.internal.CoBrowsingIndicatorController
import kotlinx.coroutines.CancellableContinuation
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import drawing.DrawState
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import app.core.TaskRunnable
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraException
import helpers.AppHelpers
import app.compose.util.wrapFileOutputStream
import indexing.IndexDefinition
import io.sentry.ILogger
import io.sentry.SentryEnvelopeItem
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationDeserializer
import io.sentry.IConnectionStatusProvider.ConnectionStatus
import io.sentry.transport.ITransportGate
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.channels.FileChannel
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import java.util.TreeSet
import listeners.SuccessListener
import coil.memory.WeakMemoryCache
import kotlin.LazyThreadSafetyMode
import io.sentry.android.core.BuildInfoProvider
import io.sentry.android.core.internal.util.AndroidConnectionStatusProvider
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import schema.IndexSpec
import schema.IndexedColumn
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlin.reflect.jvm.internal.impl.serialization.SerializerExtensionProtocol
import androidx.work.impl.StartStopTokens
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import androidx.work.impl.model.WorkGenerationalId
import app.ui.wrapper.TaggedHolder

private typealias ValueConsumer = androidx.core.util.Consumer<Any?>
/**
 * These aliases fix the loader interfaces' type parameters to AnnotationDescriptor and
 * ConstantValue, so that MultiHelper can implement both loader interfaces in its supertype list.
 */
private typealias AnnotationLoader = kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationLoader<AnnotationDescriptor>
private typealias ConstantLoader = kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader<AnnotationDescriptor, ConstantValue<*>>

/** Compose's matrix steps on the raw values of an androidx.compose.ui.graphics.Matrix. */
private object D_2 {
    // The result lands in the given array itself, which is how accumulateViewMatrix reuses a
    // single scratch array.
    fun d(values: FloatArray) = Matrix(values).reset()
    // Called right after d, this leaves the array holding a pure translation by (x, y).
    fun f(values: FloatArray, x: Float, y: Float) = Matrix(values).translate(x, y)
}

/** [fs] becomes [other] times [fs], as Compose's preTransform. */
private object P_2 {
    /**
     * Copying other means the multiplication never writes into other. The product is then copied
     * back into fs, so the caller sees the result in its own array. Example: fs translating by
     * (10, 0) and other translating by (0, 5) leave fs translating by (10, 5).
     */
    fun v(fs: FloatArray, other: FloatArray) {
        val product = Matrix(other.copyOf())
        product.timesAssign(Matrix(fs))
        Matrix(fs).setFrom(product)
    }
}

/**
 * Multi-purpose holder: [kind] selects the role, [primary] and [secondary] hold the state of that role.
 */
@Suppress("UNCHECKED_CAST")
class MultiHelper(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : SuccessListener<Any?>,
    ValueConsumer,
    ITransportGate,
    AnnotationLoader,
    ConstantLoader,
    StrongMemoryCache {

    companion object {
        const val NO_KIND = 0

        /**
         * Columns registered under the same index name collect into one set, which forms a single
         * multi-column index. Example: "a" and then "b" under "idx_ab" give one set holding both
         * columns.
         */
        @JvmStatic
        fun registerColumn(
            columnName: String,
            indexes: HashMap<String, MutableSet<IndexedColumn>>,
            ascending: Boolean,
            order: Int,
            indexName: String
        ) {
            // The set for a name is created on first use and stored in the map, so later columns
            // with that name reuse it.
            var indexedColumns: MutableSet<IndexedColumn>? = indexes[indexName]
            if (indexedColumns == null) {
                indexedColumns = HashSet()
                indexes[indexName] = indexedColumns
            }
            val indexedColumn = IndexedColumn()
            indexedColumn.name = columnName
            indexedColumn.ascending = ascending
            indexedColumn.order = order
            // add returns false when the set already holds an IndexedColumn that is equal by its
            // own equals and hashCode, so a repeated registration is reported instead of being
            // silently dropped.
            if (!indexedColumns.add(indexedColumn)) {
                throw IllegalArgumentException("Column '$columnName' has two indexes with the same name $indexName")
            }
        }

        /**
         * The result list is built by appending, so calling this repeatedly with one list gathers
         * every index.
         */
        @JvmStatic
        fun buildIndex(indexName: String, unique: Boolean, list: ArrayList<IndexSpec>, set: Set<IndexedColumn>) {
            val sortedColumns = ArrayList(set)
            // Sorting by IndexedColumn's natural order makes the column order independent of the
            // HashSet's iteration order. columnNames and orders then share each position i.
            Collections.sort(sortedColumns)
            val size = sortedColumns.size
            val columnNames = arrayOfNulls<String>(size)
            val orders = BooleanArray(size)
            for (i in 0 until size) {
                val column = sortedColumns[i]
                columnNames[i] = column.name
                orders[i] = column.ascending
            }
            list.add(
                IndexSpec(unique, columnNames, orders, indexName)
            )
        }
    }

    /** Builds a form-encoded body from [params] and keeps it next to [url]. */
    @Throws(UnsupportedEncodingException::class)
    constructor(url: String, charset: String, params: Map<*, *>) : this(4, null, null) {
        // Example with charset UTF-8: a map {"a": ["1", "2"], "b": ["x y"]} produces
        // "a=1&a=2&b=x+y". Every key repeats once per value.
        val builder = StringBuilder()
        val iterator = params.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Keys must be Strings and values must be Lists of Strings; anything else fails on the
            // casts.
            val encodedKey = URLEncoder.encode(entry.key as String, charset)
            val valueIterator = (entry.value as List<*>).iterator()
            while (valueIterator.hasNext()) {
                val encodedValue = URLEncoder.encode(valueIterator.next() as String, charset)
                builder.append(encodedKey)
                builder.append("=")
                builder.append(encodedValue)
                // The "&" goes only between pairs, so the body never ends with a separator after
                // its last value.
                if (valueIterator.hasNext()) {
                    builder.append("&")
                }
            }
            if (iterator.hasNext()) {
                builder.append("&")
            }
        }
        val body = builder.toString()
        // URLEncoder output is pure ASCII, so encoding it as UTF-8 yields the same bytes whatever
        // charset was used for escaping.
        val bytes = body.toByteArray(Charsets.UTF_8)
        primary = url
        secondary = bytes
    }

    /**
     * Kind 15 stores the extension protocol in primary and the annotation deserializer in
     * secondary. Every load method reads the two slots this way.
     */
    constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses, protocol: SerializerExtensionProtocol) : this(15, protocol,
        AnnotationDeserializer(module, notFoundClasses)
    )

    /**
     * Kind 10 stores a Context and a preferences file name. createEncryptedPreferences and the
     * task posted by putSharedPreference read these slots.
     */
    constructor(context: Context) : this(10, context, "RalderelPreferences")
    constructor(context: Context?, mode: Int) : this(10, context, "RalderelInternalPreferences")
    /**
     * Kind 7 uses the array as scratch space for accumulateViewMatrix. The IntArray(2) receives
     * the root view's window x and y.
     */
    constructor(matrix: FloatArray) : this(7, matrix, IntArray(2))

    /**
     * Kind 14 holds two index maps: primary for non-unique and secondary for unique indexes, as
     * collectIndexes reads them. Every other kind gets a lazy value plus a TreeSet built with a
     * comparator by depth.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            14 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            else -> {
                // NONE mode does no synchronization, and the map is created only on its first
                // access.
                primary = lazy(
                    LazyThreadSafetyMode.NONE,
                    { mutableMapOf<LayoutNode, Int>() }
                )
                // The hashCode tie-break lets distinct nodes at the same depth coexist, because a
                // TreeSet treats a comparison result of zero as a duplicate.
                val comparator = compareBy<LayoutNode>({ it.depth }, { it.hashCode() })
                secondary = TreeSet<LayoutNode>(comparator)
            }
        }
    }

    /**
     * The header is checked before it is stored, and items becomes the envelope's item list.
     */
    constructor(header: io.sentry.SentryEnvelopeHeader?, items: ArrayList<Any?>) : this(12, null, null) {
        AppUtils.requireNonNull(header, "SentryEnvelopeHeader is required.")
        primary = header
        secondary = items
    }

    /**
     * Kind 3 stores the lock path with ".lck" appended. For example, "/data/app/db" becomes
     * "/data/app/db.lck". The channel goes in secondary once lockFile succeeds.
     */
    constructor(path: String) : this(3, "$path.lck", null)
    /**
     * Builds a header with no third argument and a list whose capacity fits the one item.
     */
    constructor(eventId: io.sentry.protocol.SentryId, sdkVersion: io.sentry.protocol.SdkVersion, item: SentryEnvelopeItem) : this(
        12, io.sentry.SentryEnvelopeHeader(eventId, sdkVersion, null), ArrayList<Any?>(1).apply { add(item) })

    /**
     * Kind 16: bitmaps that fit go to the LRU cache in secondary, and oversized ones go to the
     * WeakMemoryCache in primary.
     */
    internal constructor(maxSize: Int, weakCache: WeakMemoryCache) : this(16, weakCache, null) { secondary = BitmapLruCache(maxSize, this) }
    constructor(drawState: DrawState) : this(2, null, drawState) {
        primary = TaggedHolder(this, 2)
    }

    /**
     * The plain Any() is the lock object, and every StartStopTokens access below synchronizes on
     * it.
     */
    constructor(registry: StartStopTokens) : this(8, registry, Any())

    constructor(cameraView: CameraView) : this(0, null, cameraView) {
        // The logger is tagged with this class's simple name.
        primary = CameraLogger.create(MultiHelper::class.java.simpleName)
    }

    /**
     * Builds fresh encrypted preferences on each call. Returns null when the key is absent.
     */
    fun getEncryptedString(key: String): String? =
        createEncryptedPreferences().getString(key, null)

    /**
     * Kind 2 keeps its DrawState in secondary, and the color and duration accessors read and write
     * its state.
     */
    fun getPaintColor(): androidx.compose.ui.graphics.Color {
        return (secondary as DrawState).state.color
    }

    fun createEncryptedPreferences(): android.content.SharedPreferences {
        // Purpose 3 is ENCRYPT or DECRYPT. GCM requires NoPadding, and the key is a 256-bit AES
        // key under the fixed alias also passed to MasterKey.Builder.
        val keyGenParameterSpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
            "_androidx_security_master_key_",
            3
        )
            .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build()

        // A new EncryptedSharedPreferences is built on every call. Any failure is logged and rethrown as
        // IllegalStateException with the cause attached, so callers never receive null.
        return try {
            // These come from the kind 10 constructors. Any other kind fails here and ends in the
            // IllegalStateException below.
            val context = primary as Context
            val fileName = secondary as String
            val masterKeyBuilder = MasterKey.Builder(context, "_androidx_security_master_key_")
            masterKeyBuilder.setKeyGenParameterSpec(keyGenParameterSpec)
            EncryptedSharedPreferences.create(context, fileName, masterKeyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        } catch (e: Exception) {
            "message : ${e.message}"
            com.ralderel.sdk.core.internal.utils.SdkLog.warn(
                "i",
                "Error on getting encrypted shared preferences"
            )
            throw IllegalStateException("Error on getting encrypted shared preferences", e)
        }
    }

    fun getDuration(): Long {
        return (secondary as DrawState).state.duration
    }

    override fun loadAnnotation(proto: ProtoBuf.Annotation, nameResolver: NameResolver): AnnotationDescriptor = loadDescriptor(proto, nameResolver)

    override fun loadContextParameterAnnotations(
        container: ProtoContainer,
        callableProto: MessageLite,
        callableKind: AnnotatedCallableKind,
        parameterIndex: Int,
        proto: ProtoBuf.ValueParameter?
    ): List<AnnotationDescriptor> =
        proto?.let { loadValueParameterAnnotations(container, callableProto, callableKind, parameterIndex, it) } ?: emptyList()

    fun loadDescriptor(proto: ProtoBuf.Annotation, nameResolver: NameResolver): AnnotationDescriptor {
        return (secondary as AnnotationDeserializer).deserializeAnnotation(proto, nameResolver)
    }

    @Throws(IOException::class)
    fun lockFile() {
        val path = primary as String
        // A non-null secondary means the channel is already open and locked, so later calls do
        // nothing.
        if (secondary == null) {
            try {
                val file = File(path)
                // Creates missing parent directories so that FileOutputStream can create the file.
                file.parentFile?.mkdirs()
                // FileChannel.lock blocks until the whole-file lock is granted. The lock stays
                // held as long as the channel stays open in secondary.
                secondary = wrapFileOutputStream(FileOutputStream(file), file).channel
                (secondary as FileChannel?)?.lock()
            } catch (e: Throwable) {
                (secondary as FileChannel?)?.close()
                // Clearing the slot lets a later call try again from scratch.
                secondary = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    fun onPreviewSizeChanged() {
        throw UnsupportedOperationException("CameraView's preview stream size and its CameraCallbacks are not public")
    }


    /**
     * The write runs later on a handler thread, so a read right after this call may not see the
     * new value.
     */
    fun putSharedPreference(key: String, value: String?) {
        AppHelpers.postOnHandlerThread(
            TaskRunnable(
                this,
                value,
                key,
                10
            ), "SharedPreferencesStorage#put"
        )
    }

    fun getWorkSpecById(id: WorkGenerationalId): androidx.work.impl.StartStopToken? {
        // All token lookups and removals share the one lock object from the kind 8 constructor.
        synchronized(secondary!!) {
            return (primary as StartStopTokens).tokenFor(id)
        }
    }

    /**
     * Removes and returns every token recorded for the spec id, under the same lock.
     */
    fun getWorkSpecsById(workSpecId: String): List<*> {
        synchronized(secondary!!) {
            return (primary as StartStopTokens).remove(workSpecId)
        }
    }

    /**
     * The node's depth must not change while it is in the set, because the TreeSet locates it by
     * the depth it had when added.
     */
    internal fun removeNode(node: LayoutNode): Boolean {
        if (!node.isAttached) {
            throw IllegalStateException("DepthSortedSet.remove called on an unattached node")
        }
        return (secondary as TreeSet<LayoutNode>).remove(node)
    }

    fun setDuration(d: Long) {
        (secondary as DrawState).state.duration = d
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, map: Map<String, Any>) {
        val size = bitmap.allocationByteCountCompat
        val lruCache = secondary as BitmapLruCache
        // Sizes are in bytes, as the allocation byte count. Example: with a maxSize of 10 MB, a 4
        // MB bitmap is stored in the LRU and a 12 MB one goes to the weak cache.
        if (size <= lruCache.maxSize()) {
            lruCache.put(key, CacheEntry(bitmap, map, size))
        } else {
            // Removing first means no older entry under the same key stays in the LRU next to the
            // weak one.
            lruCache.remove(key)
            (primary as WeakMemoryCache).set(key, bitmap, map, size)
        }
    }

    /**
     * Removes the token for this exact generational id, under the shared lock.
     */
    fun deleteWorkSpec(id: WorkGenerationalId): androidx.work.impl.StartStopToken? {
        synchronized(secondary!!) {
            return (primary as StartStopTokens).remove(id)
        }
    }

    override fun accept(value: Any?) {
        // The value must be a ComponentActivity. The overlay is taken from the controller held in
        // primary.
        val activity = value as androidx.activity.ComponentActivity
        val overlay = (primary as CoBrowsingIndicatorController).indicatorOverlay
        if (overlay != null) {
            // A View can have only one parent, so the overlay is detached before addContentView
            // attaches it again.
            if (overlay.parent != null) {
                val parent = overlay.parent
                (parent as ViewGroup).removeView(overlay)
            }

            val indicatorView = secondary as com.ralderel.sdk.module.mobilecobrowsing.internal.ui.IndicatorOverlayView
            // The lifecycle, view model store and saved state owners all come from the activity
            // that receives the overlay.
            indicatorView.setViewTreeLifecycleOwner(activity)
            indicatorView.setViewTreeViewModelStoreOwner(activity)
            indicatorView.setViewTreeSavedStateRegistryOwner(activity)
            // The overlay covers the whole content area.
            activity.window.addContentView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /** Multiplies into [fs] the transform from [view]'s local coordinates up to the window. */
    fun accumulateViewMatrix(view: View, fs: FloatArray) {
        val parent = view.parent
        val hasViewParent = parent is View
        val scratch = primary as FloatArray
        // Recursing first means the parents' transforms are already in fs before this view adds
        // its scroll and position. The recursive call also finishes before this frame writes
        // scratch, so the one shared scratch array never mixes values between levels.
        if (hasViewParent) {
            accumulateViewMatrix(parent as View, fs)
            // The scroll is negated because scrolled content moves opposite to the scroll offset.
            // This is followed by the view's position inside its parent.
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            D_2.d(scratch)
            D_2.f(scratch, scrollX, scrollY)
            P_2.v(fs, scratch)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            D_2.d(scratch)
            D_2.f(scratch, left, top)
            P_2.v(fs, scratch)
        } else {
            // The root has no View parent, so its position comes from getLocationInWindow instead
            // of left and top.
            val location = secondary as IntArray
            view.getLocationInWindow(location)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            D_2.d(scratch)
            D_2.f(scratch, scrollX, scrollY)
            P_2.v(fs, scratch)
            val left = location[0].toFloat()
            val top = location[1].toFloat()
            D_2.d(scratch)
            D_2.f(scratch, left, top)
            P_2.v(fs, scratch)
        }
        val matrix = view.matrix
        // The view's own transform (rotation, scale, pivot) is applied last, and only when it is
        // not the identity.
        if (!matrix.isIdentity) {
            Matrix(scratch).setFrom(matrix)
            P_2.v(fs, scratch)
        }
    }

    /**
     * Resolves the property's compile-time value, or returns null when it carries none.
     */
    override fun loadPropertyConstant(
        container: ProtoContainer,
        proto: ProtoBuf.Property,
        expectedType: KotlinType
    ): ConstantValue<*>? = loadAnnotationDefaultValue(container, proto, expectedType)

    override fun loadAnnotationDefaultValue(container: ProtoContainer, proto: ProtoBuf.Property, expectedType: KotlinType): ConstantValue<*>? {
        // Returns null when the property carries no compile-time value extension.
        val value = ProtoBufUtilKt.getExtensionOrNull(
            proto,
            (primary as SerializerExtensionProtocol).compileTimeValue
        ) ?: return null

        // The raw value is resolved against the expected type, using the container's name
        // resolver.
        return (secondary as AnnotationDeserializer).resolveValue(expectedType, value, container.nameResolver)
    }


    override fun loadPropertyBackingFieldAnnotations(container: ProtoContainer, proto: ProtoBuf.Property): List<AnnotationDescriptor> {
        (primary as SerializerExtensionProtocol).javaClass
        val annotations: List<Any?> = emptyList()

        val list = ArrayList<AnnotationDescriptor>()
        for (annotation in annotations) {
            list.add(loadDescriptor(annotation as ProtoBuf.Annotation, container.nameResolver))
        }
        return list
    }

    override fun loadCallableAnnotations(
        container: ProtoContainer,
        proto: MessageLite,
        callableKind: AnnotatedCallableKind
    ): List<AnnotationDescriptor> {
        // The annotation extension is picked by message type. Any other message type throws.
        val protocol = primary as SerializerExtensionProtocol
        val annotations: List<*>?
        if (proto is ProtoBuf.Constructor) {
            annotations = proto.getExtension(protocol.constructorAnnotation) as List<*>?
        } else if (proto is ProtoBuf.Function) {
            annotations = proto.getExtension(protocol.functionAnnotation) as List<*>?
        } else {
            if (proto !is ProtoBuf.Property) {
                throw IllegalStateException(("Unknown message: $proto").toString())
            }
            // AnnotatedCallableKind's ordinals 1, 2 and 3 are PROPERTY, PROPERTY_GETTER and
            // PROPERTY_SETTER. A FUNCTION kind with a property proto throws.
            annotations = when (callableKind.ordinal) {
                1 -> proto.getExtension(protocol.propertyAnnotation) as List<*>?
                2 -> proto.getExtension(protocol.propertyGetterAnnotation) as List<*>?
                3 -> proto.getExtension(protocol.propertySetterAnnotation) as List<*>?
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
        }
        // A missing extension gives an empty list. Each element must be a ProtoBuf.Annotation.
        return (annotations ?: emptyList<Any?>()).map { loadDescriptor(it as ProtoBuf.Annotation, container.nameResolver) }
    }

    override fun loadEnumEntryAnnotations(
        container: ProtoContainer,
        proto: ProtoBuf.EnumEntry
    ): List<AnnotationDescriptor> {
        // Enum entries read their own extension. An entry with none gives an empty list.
        val extension = (primary as SerializerExtensionProtocol).enumEntryAnnotation
        val annotations = proto.getExtension(extension) as List<*>?
        val orEmpty = annotations ?: emptyList<Any?>()
        val list = ArrayList<AnnotationDescriptor>()
        for (annotation in orEmpty) {
            list.add(loadDescriptor(annotation as ProtoBuf.Annotation, container.nameResolver))
        }
        return list
    }


    /**
     * Resetting to identity first makes the result exactly the view-to-window transform. Without
     * the reset, it would be multiplied onto whatever fs already held.
     */
    fun j(view: View, fs: FloatArray) {
        D_2.d(fs)
        accumulateViewMatrix(view, fs)
    }

    override fun loadClassAnnotations(container: ProtoContainer.Class): List<AnnotationDescriptor> {
        // Class annotations come from the class proto inside the container, not from a separate
        // proto argument.
        val extension = (primary as SerializerExtensionProtocol).classAnnotation

        val annotations = container.classProto.getExtension(extension) as List<*>?
        val orEmpty = annotations ?: emptyList<Any?>()
        val list = ArrayList<AnnotationDescriptor>()
        for (annotation in orEmpty) {
            list.add(loadDescriptor(annotation as ProtoBuf.Annotation, container.nameResolver))
        }
        return list
    }

    override fun onSuccess(result: Any?) {
        // The result argument is ignored. The continuation resumes with the loader's connector
        // value, and only after that is isReady set.
        val loader = primary as ChatViewLoader
        (secondary as CancellableContinuation<Any?>).resume(loader.connector.w)
        loader.isReady = true
    }

    override fun loadValueParameterAnnotations(
        container: ProtoContainer,
        callableProto: MessageLite,
        callableKind: AnnotatedCallableKind,
        parameterIndex: Int,
        proto: ProtoBuf.ValueParameter
    ): List<AnnotationDescriptor> {
        val list = ArrayList<AnnotationDescriptor>()

        // The parameterAnnotation extension is read from the value parameter proto itself. The
        // callable and the index are not consulted.
        val extension = (primary as SerializerExtensionProtocol).parameterAnnotation

        val extensionValue = proto.getExtension(extension)
        val valueParameter = extensionValue
        var annotations = valueParameter


        // A missing extension is treated as an empty list.
        if (annotations == null) annotations = emptyList()
        for (annotation in annotations) {
            list.add(loadDescriptor(annotation, container.nameResolver))
        }
        return list
    }

    override fun loadPropertyDelegateFieldAnnotations(container: ProtoContainer, proto: ProtoBuf.Property): List<AnnotationDescriptor> {
        (primary as SerializerExtensionProtocol).javaClass
        val annotations: List<Any?> = emptyList()

        val list = ArrayList<AnnotationDescriptor>()
        for (annotation in annotations) {
            list.add(loadDescriptor(annotation as ProtoBuf.Annotation, container.nameResolver))
        }
        return list
    }

    override fun loadExtensionReceiverParameterAnnotations(
        container: ProtoContainer,
        proto: MessageLite,
        callableKind: AnnotatedCallableKind
    ): List<AnnotationDescriptor> {
        val annotations: List<Any?>?
        val protocol = primary as SerializerExtensionProtocol
        if (proto is ProtoBuf.Function) {
            protocol.javaClass
            annotations = null
        } else {
            if (proto !is ProtoBuf.Property) {
                throw IllegalStateException(("Unknown message: $proto").toString())
            }
            when (callableKind.ordinal) {
                1, 2, 3 -> {
                    protocol.javaClass
                    annotations = null
                }
                else -> {
                    // The message maps ordinal + 1 to a name, so ordinal 0 reads "FUNCTION".
                    throw IllegalStateException(
                        "Unsupported callable kind with property proto for receiver annotations: ${
                            when (callableKind.ordinal + 1) {
                                1 -> "FUNCTION"
                                2 -> "PROPERTY"
                                3 -> "PROPERTY_GETTER"
                                4 -> "PROPERTY_SETTER"
                                else -> "null"
                            }
                        }".toString()
                    )
                }
            }
        }
        return (annotations ?: emptyList<Any?>()).map { loadDescriptor(it as ProtoBuf.Annotation, container.nameResolver) }
    }

    internal fun addNode(node: LayoutNode) {
        // Like removeNode, this rejects unattached nodes. Adding a node that is already present
        // leaves the set unchanged.
        if (!node.isAttached) {
            throw IllegalStateException(
                "DepthSortedSet.add called on an unattached node"
            )
        }
        (secondary as TreeSet<LayoutNode>).add(node)
    }

    override fun loadTypeAnnotations(
        proto: ProtoBuf.Type,
        nameResolver: NameResolver
    ): List<AnnotationDescriptor> {
        // Type annotations resolve with the given name resolver, since there is no container here.
        val extension = (primary as SerializerExtensionProtocol).typeAnnotation
        val typeAlias = proto.getExtension(extension) as List<*>?

        val list = ArrayList<AnnotationDescriptor>()
        for (annotation in typeAlias.orEmpty()) {
            list.add(loadDescriptor(annotation as ProtoBuf.Annotation, nameResolver))
        }
        return list
    }

    override fun loadTypeParameterAnnotations(proto: ProtoBuf.TypeParameter, nameResolver: NameResolver): List<AnnotationDescriptor> {
        // A type parameter with no extension gives an empty list.
        val extension = (primary as SerializerExtensionProtocol).typeParameterAnnotation
        val enumEntry = proto.getExtension(extension) as List<*>?
        val orEmpty = enumEntry ?: emptyList<Any?>()
        val list = ArrayList<AnnotationDescriptor>()
        for (annotation in orEmpty) {
            list.add(loadDescriptor(annotation as ProtoBuf.Annotation, nameResolver))
        }
        return list
    }

    fun dispatchError(error: CameraException) {
        throw UnsupportedOperationException("CameraView's CameraCallbacks.dispatchError and its listener list are not public")
    }

    fun dispatchFrame(frame: Frame) {
        throw UnsupportedOperationException("CameraView's frame processors and their executor are not public")
    }

    fun dispatchFocusEnd(gesture: Gesture, success: Boolean, point: PointF) {
        throw UnsupportedOperationException("CameraView's CameraCallbacks.dispatchOnFocusEnd is not public")
    }

    fun collectIndexes(): ArrayList<IndexSpec> {
        val list = ArrayList<IndexSpec>()
        // Records the non-unique names so that the unique pass can detect a name used by both.
        val set = HashSet<String>()

        (primary as HashMap<String, MutableSet<IndexedColumn>>).entries.forEach { entry ->
            val key = entry.key
            set.add(key)
            buildIndex(key, 0 != 0, list, entry.value)
        }

        (secondary as HashMap<String, MutableSet<IndexedColumn>>).entries.forEach { entry ->
            val key = entry.key
            // Example: "idx_a" in both maps throws here. Non-unique specs are always appended
            // before unique ones.
            if (!set.add(key)) {
                throw IllegalArgumentException(
                    "There are both unique and non-unique indexes with the same name : $key"
                )
            }
            buildIndex(key, 1 != 0, list, entry.value)
        }
        return list
    }

    fun createIndexes(tableName: String, columnName: String, index: IndexDefinition) {
        val length = index.indexNames().size

        var hasNamedIndex: Boolean = false

        // Each named entry adds this column to the non-unique map, with its own direction and
        // position.
        if (length != 0) {
            for (entry in index.indexNames()) {
                registerColumn(columnName, primary as HashMap<String, MutableSet<IndexedColumn>>, entry.ascending(), entry.order(), entry.indexName())
            }
            hasNamedIndex = true
        }

        // Stays false only when the column has neither named nor unique-named entries.
        var hasAnyIndex = hasNamedIndex

        val uniqueLength = index.uniqueNames().size
        if (uniqueLength != 0) {
            for (entry in index.uniqueNames()) {
                registerColumn(columnName, secondary as HashMap<String, MutableSet<IndexedColumn>>, entry.ascending(), entry.order(), entry.indexName())
            }
            hasAnyIndex = true
        }

        // Without explicit names the column gets a default "<table>_<column>" index.
        if (!hasAnyIndex) {
            // Example: table "user", column "email" and unique() true register an ascending column
            // at order 0 in the unique map under "user_email".
            val hashMap = if (index.unique())
                secondary as HashMap<String, MutableSet<IndexedColumn>>
            else
                primary as HashMap<String, MutableSet<IndexedColumn>>

            registerColumn(columnName, hashMap, true, 0, tableName + "_" + columnName)
        }
    }

    fun hasWorkSpec(id: WorkGenerationalId): Boolean {
        synchronized(secondary!!) {
            return (primary as StartStopTokens).contains(id)
        }
    }

    fun applySpanFilter(
        sequence: CharSequence,
        start: Int,
        end: Int,
        metadata: TypefaceEmojiRasterizer
    ): Boolean {
        // Preferred system rendering needs no span, and the method still returns true.
        if (metadata.isPreferredSystemRender) return true
        if (primary == null) {
            // Created on the first span only. An input that is already Spannable gets the spans
            // itself, and any other input is copied once into a SpannableString.
            primary = (
                if (sequence is Spannable) sequence else SpannableString(
                    sequence
                )
            )
        }
        val span = (secondary as androidx.emoji2.text.EmojiCompat.SpanFactory).createSpan(metadata)
        (primary as Spannable).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Null until applySpanFilter has set at least one span.
     */
    fun getSpannable(): Any? {
        return (primary as Spannable?)
    }

    override fun trimMemory(level: Int) {
        val lruCache = secondary as BitmapLruCache
        // Levels at or above 40 (background and beyond) clear the cache. Levels 10 to 19 (running
        // low or critical) halve it: for example, 8 MB in use trims to 4 MB. Any other level
        // leaves it untouched.
        if (level >= 40) {
            lruCache.evictAll()
        } else if (10 <= level && level < 20) {
            lruCache.trimToSize(lruCache.size() / 2)
        }
    }

    /**
     * Reported in the same byte units that set passes to each CacheEntry.
     */
    override val size: Int
        get() = (secondary as BitmapLruCache).size()

    override val maxSize: Int
        get() = (secondary as BitmapLruCache).maxSize()

    override val keys: Set<MemoryCache.Key>
        get() = (secondary as BitmapLruCache).snapshot().keys

    /**
     * True only when an entry existed under the key.
     */
    override fun remove(key: MemoryCache.Key): Boolean = (secondary as BitmapLruCache).remove(key) != null

    override fun clearMemory() {
        (secondary as BitmapLruCache).evictAll()
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        // A hit is rewrapped as a MemoryCache.Value with the same bitmap and extras.
        return (secondary as BitmapLruCache).get(key)?.let { MemoryCache.Value(it.bitmap, it.extras) }
    }

    override fun isConnected(): Boolean {
        // A new provider is built on each call, with the Context in primary and the logger in
        // secondary.
        val status = AndroidConnectionStatusProvider(
            primary as Context,
            secondary as ILogger, BuildInfoProvider(secondary as ILogger)
        ).connectionStatus
        return when (status) {
            // Unknown and no-permission count as connected, so only a confirmed other status
            // closes the gate.
            ConnectionStatus.CONNECTED, ConnectionStatus.UNKNOWN, ConnectionStatus.NO_PERMISSION -> true
            else -> false
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 6 shows the contents of its TreeSet, and every other kind falls back to the
            // default toString.
            6 -> (secondary as TreeSet<LayoutNode>).toString()
            else -> super.toString()
        }
    }
}
