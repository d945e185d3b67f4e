/*
 * Converts LatLng to and from a JSON object with lat and lon numbers. Both fields are required on
 * read, unknown names are skipped, and passing null to toJson throws.
 */
package ch.ubique.viadi.sdk.realtime.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LatLngJsonAdapter(moshi: Moshi) : JsonAdapter<LatLng>() {

    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")
    /**
     * This one double adapter serves both lat and lon.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): LatLng {
        reader.beginObject()
        var lat: Double? = null
        var lon: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either coordinate throws instead of being treated as
                // absent.
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing coordinates are checked only after endObject, so the whole object is read first,
        // and lat is checked before lon.
        return LatLng(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: LatLng?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value.lon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LatLng)"
}
