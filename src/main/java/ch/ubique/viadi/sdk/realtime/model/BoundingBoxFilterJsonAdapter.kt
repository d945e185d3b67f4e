/*
 * Reads and writes BoundingBoxFilter as a JSON object keyed topLeft, bottomRight, filterLevel and
 * customFilter, and hands the corners to the LatLng adapter. Reading collects each field into a
 * nullable local and checks the required ones only after the object closes. Writing emits all four
 * names in a fixed order.
 */
package ch.ubique.viadi.sdk.realtime.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BoundingBoxFilterJsonAdapter(moshi: Moshi) : JsonAdapter<BoundingBoxFilter>() {

    /**
     * selectName returns indices 0 to 3 in this order, and they must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topLeft", "bottomRight", "filterLevel", "customFilter")
    private val latLngAdapter: JsonAdapter<LatLng> = moshi.adapter(LatLng::class.java, emptySet(), "topLeft")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "filterLevel")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "customFilter")

    override fun fromJson(reader: JsonReader): BoundingBoxFilter {
        reader.beginObject()
        var topLeft: LatLng? = null
        var bottomRight: LatLng? = null
        var filterLevel: Int? = null
        var customFilter: String? = null

        while (reader.hasNext()) {
            // Unknown names yield -1 and are skipped with their values, so extra fields are
            // ignored.
            when (reader.selectName(options)) {
                // A present but null value for a corner or for filterLevel throws; only
                // customFilter may be null.
                0 -> topLeft = latLngAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topLeft", "topLeft", reader)
                1 -> bottomRight = latLngAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottomRight", "bottomRight", reader)
                2 -> filterLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterLevel", "filterLevel", reader)
                3 -> customFilter = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing corner throws here, after the whole object has been consumed.
        val arrivalTime = topLeft ?: throw Util.missingProperty("topLeft", "topLeft", reader)
        val arrivalStopSequence = bottomRight ?: throw Util.missingProperty("bottomRight", "bottomRight", reader)
        return when {
            // When filterLevel is absent, the constructor default is used, so the level is
            // recomputed from the two corners rather than set to zero.
            filterLevel == null -> BoundingBoxFilter(arrivalTime, arrivalStopSequence, customFilter = customFilter)
            else -> BoundingBoxFilter(arrivalTime, arrivalStopSequence, filterLevel, customFilter)
        }
    }

    override fun toJson(writer: JsonWriter, value: BoundingBoxFilter?) {
        // Null values are rejected; writing a nullable value needs a nullSafe wrapper.
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("topLeft")
        latLngAdapter.toJson(writer, value.topLeft)
        writer.name("bottomRight")
        latLngAdapter.toJson(writer, value.bottomRight)
        writer.name("filterLevel")
        intAdapter.toJson(writer, value.filterLevel)
        writer.name("customFilter")
        nullableStringAdapter.toJson(writer, value.customFilter)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BoundingBoxFilter)"
}
