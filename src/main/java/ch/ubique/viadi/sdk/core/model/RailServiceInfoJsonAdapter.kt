/*
 * Reads and writes RailServiceInfo as a JSON object with the keys text, header, isInfo and
 * isTrouble, using Moshi's String and Boolean adapters for the values. fromJson matches keys
 * against a prebuilt options table, skips unknown keys, rejects explicit nulls and records in a
 * bit mask which booleans arrived. When both booleans arrived it calls the plain constructor;
 * otherwise it looks up a mask-taking constructor by reflection and caches it. toJson writes all
 * four keys in fixed order.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

internal class RailServiceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RailServiceInfo>() {
    /**
     * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RailServiceInfo>? = null
    /**
     * The key order fixes the indexes selectName returns: 0 text, 1 header, 2 isInfo, 3 isTrouble,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "header", "isInfo", "isTrouble")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isInfo")

    override fun fromJson(reader: JsonReader): RailServiceInfo {
        reader.beginObject()
        // All bits start set; reading isInfo clears the 4 bit and isTrouble the 8 bit, so a bit
        // still set marks an absent boolean.
        var mask0 = -1
        var text: String? = null
        var header: String? = null
        var isInfo = false
        var isTrouble = false
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                val fromJson = booleanAdapter.fromJson(reader)
                                if (fromJson != null) {
                                    isTrouble = fromJson
                                    // -1 and -9 clears only the 8 bit.
                                    mask0 = mask0 and -9
                                } else {
                                    throw Util.unexpectedNull("isTrouble", "isTrouble", reader)
                                }
                            }
                        } else {
                            val fromJson = booleanAdapter.fromJson(reader)
                            if (fromJson != null) {
                                isInfo = fromJson
                                // For example -1 and -5 gives -5; if isTrouble is also read, -5
                                // and -9 gives -13.
                                mask0 = mask0 and -5
                            } else {
                                throw Util.unexpectedNull("isInfo", "isInfo", reader)
                            }
                        }
                    } else {
                        header = stringAdapter.fromJson(reader)
                        if (header == null) {
                            throw Util.unexpectedNull("header_", "header", reader)
                        }
                    }
                } else {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
            } else {
                // Both the name and its value are consumed so reading resumes at the next key.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // -13 means both booleans were present. Text and header have no mask bit and are still
        // checked for null.
        if (mask0 == -13) {
            if (text == null) {
                throw Util.missingProperty("text", "text", reader)
            } else if (header != null) {
                return RailServiceInfo(text, header, isInfo, isTrouble)
            } else {
                throw Util.missingProperty("header_", "header", reader)
            }
        } else {
            // Some defaults were used: call the synthetic constructor with the bit mask of missing values
            val localConstructor: Constructor<RailServiceInfo> = constructorRef
                ?: RailServiceInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask goes in as the fifth argument with a null marker, so parameters whose bits
            // stay set take their declared defaults, e.g. mask -5 when only isInfo was read.
            if (text != null) {
                if (header != null) {
                    return localConstructor.newInstance(text, header, isInfo, isTrouble, mask0, null)
                }
                throw Util.missingProperty("header_", "header", reader)
            }
            throw Util.missingProperty("text", "text", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RailServiceInfo?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("text")
            stringAdapter.toJson(writer, value_.text)
            writer.name("header")
            stringAdapter.toJson(writer, value_.header)
            writer.name("isInfo")
            booleanAdapter.toJson(writer, value_.isInfo)
            writer.name("isTrouble")
            booleanAdapter.toJson(writer, value_.isTrouble)
            writer.endObject()
            return
        }
        // A null value is never written as JSON null; it throws unless the adapter is wrapped with
        // nullSafe().
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        // Capacity 37 equals the length of the finished string
        // "GeneratedJsonAdapter(RailServiceInfo)".
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(")
        sb.append("RailServiceInfo")
        sb.append(')')
        return sb.toString()
    }
}
