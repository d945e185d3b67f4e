/*
 * Stateless helpers for string building, Parcel header-plus-value writes, protobuf field tagging
 * and size sums, and Sentry map-entry output. They also map three sets of names to the codes 1 to
 * 3 and back. The top-level functions do the work, and the CommonUtils object re-exposes some of
 * them as @JvmStatic methods for Java callers. parseCallState and callStateToString use the same
 * numbering, so a code from one turns back into its name through the other.
 */
package ch.mnc.zvv.oneapp.business

import android.content.Context
import android.os.Parcel
import androidx.appcompat.app.AlertDialog
import app.offer.OfferUtils
import app.context.AppUtils
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import io.sentry.ILogger
import io.sentry.ObjectWriter
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Reads a strong binder at the parcel's current position and wraps it as an IObjectWrapper, then
 * recycles the parcel, so the parcel must not be used after this getter.
 */
val Parcel.version get() = IObjectWrapper.Stub.asInterface(readStrongBinder()).also { recycle() }

/**
 * Attaches a protobuf tag to the descriptor, so id 3 makes the field encode as field number 3
 * through AtProtobuf.
 */
fun build(id: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
    builder.withProperty(AtProtobuf.builder().tag(id).build()).build()

fun getStringResource(id: Int, message: String): String =
    AppUtils.currentContext.getString(id)

fun fmt(prefix: String, exception: Exception) = StringBuilder(prefix).append(exception).toString()

/**
 * Appends the list's toString and then text, and returns all of the builder's content, including
 * what it held before: builder "x=", list [1, 2] and text ";" give "x=[1, 2];".
 */
fun listAppend(builder: StringBuilder, list: List<*>, text: String): String {
    builder.append(list)
    builder.append(text)
    return builder.toString()
}

fun newStringBuilder(prefix: String, text: String, suffix: String): StringBuilder =
    StringBuilder(prefix).append(text).append(suffix)

fun singletonMap(key: String, value: String?) = mapOf(
    key to value
)

fun propertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: kotlin.jvm.internal.ReflectionFactory
) = factory.property1(kotlin.jvm.internal.PropertyReference1Impl(owner, name, signature, flags))

/**
 * The header int is written first, then the value; the !! makes a null value throw
 * NullPointerException.
 */
fun Parcel.writeIntEntry(header: Int, value: Int?) {
    writeInt(header)
    writeInt(value!!)
}

fun Parcel.writeLongEntry(header: Int, value: Long?) {
    writeInt(header)
    writeLong(value!!)
}

/**
 * For example true, ", ", false, ")" appends "true, false)".
 */
fun appendFlags(builder: StringBuilder, first: Boolean, separator: String, second: Boolean, suffix: String) {
    builder.append(first)
    builder.append(separator)
    builder.append(second)
    builder.append(suffix)
}

@Throws(IOException::class)
fun writeMapEntry(
    data: ConcurrentHashMap<String, Any>,
    key: String,
    writer: ObjectWriter,
    name: String,
    logger: ILogger
) {
    // A key missing from data gives null, which is still written under name.
    val value = data[key]
    writer.name(name)
    writer.value(logger, value)
}

/**
 * Adds the tagless varint size of value to three precomputed sizes: 300 needs 2 bytes, so (300, 1,
 * 2, 3) gives 8.
 */
fun computeUInt32Size4(value: Int, size1: Int, size2: Int, size3: Int) =
    CodedOutputStream.computeUInt32SizeNoTag(value) + size1 + size2 + size3

// Call states are stored as 1-based indices
fun callStateToString(state: Int): String = when (state) {
    // Mirrors parseCallState: "CALLING" parses to 2, which maps back to "CALLING"; 0 or 4 fall to
    // else and give the text "null".
    1 -> "IDLE"
    2 -> "CALLING"
    3 -> "ACTIVE"
    else -> "null"
}

/**
 * Null throws NullPointerException, and any other unknown name, including one in a different case,
 * throws IllegalArgumentException; "MESSAGE" returns 3 only after the two earlier checks fail.
 */
fun parseCustomActionStubType(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    if (name == "CONVERSATION") {
        return 1
    }
    if (name == "PERSON") {
        return 2
    }
    if (name != "MESSAGE") {
        throw IllegalArgumentException(
            "No enum constant com.ralderel.sdk.core.internal.module.conversation.model.ECustomActionStubType.$name"
        )
    }
    return 3
}

/**
 * Same scheme as parseCustomActionStubType: INIT is 1, READY is 2, ERROR is 3.
 */
fun parseClientState(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    if (name == "INIT") {
        return 1
    }
    if (name == "READY") {
        return 2
    }
    if (name != "ERROR") {
        throw IllegalArgumentException(
            "No enum constant com.ralderel.sdk.core.internal.model.ERalderelClientState.$name"
        )
    }
    return 3
}

/**
 * Inverse of callStateToString for IDLE, CALLING and ACTIVE; other names are rejected, not mapped
 * to "null".
 */
fun parseCallState(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    if (name == "IDLE") {
        return 1
    }
    if (name == "CALLING") {
        return 2
    }
    if (name != "ACTIVE") {
        throw IllegalArgumentException(
            "No enum constant com.ralderel.sdk.core.internal.notification.ENotificationCallState.$name"
        )
    }
    return 3
}

/** The helpers above under the names their callers use. */
object CommonUtils {
    @JvmStatic
    fun getStringResource(id: Int, message: String = ""): String = ch.mnc.zvv.oneapp.business.getStringResource(id, message)

    @JvmStatic
    fun getString(id: Int): String = AppUtils.currentContext.getString(id)

    @JvmStatic
    fun singletonMap(key: String, value: String?) = ch.mnc.zvv.oneapp.business.singletonMap(key, value)

    @JvmStatic
    fun formatError(prefix: String, exception: Exception) = fmt(prefix, exception)

    @JvmStatic
    fun callStateName(state: Int): String = callStateToString(state)

    @JvmStatic
    fun writeIntegerValue(dest: Parcel, header: Int, value: Int?) = dest.writeIntEntry(header, value)

    @JvmStatic
    fun writeLongValue(dest: Parcel, header: Int, value: Long?) = dest.writeLongEntry(header, value)

    @JvmStatic
    fun appendList(builder: StringBuilder, list: List<*>, text: String): String = listAppend(builder, list, text)

    @JvmStatic
    fun showMessageDialog(context: Context, message: String): AlertDialog = OfferUtils.showMessageDialog(context, message)

    @JvmStatic
    fun parseCustomActionStubType(name: String?): Int = ch.mnc.zvv.oneapp.business.parseCustomActionStubType(name)

    @JvmStatic
    fun parseClientState(name: String?): Int = ch.mnc.zvv.oneapp.business.parseClientState(name)
}
