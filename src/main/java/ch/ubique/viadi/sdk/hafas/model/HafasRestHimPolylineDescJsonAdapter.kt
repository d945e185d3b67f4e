/*
 * Maps HafasRestHimPolylineDesc to a one-key JSON object and back. fromJson requires crdEncYX and
 * throws a JsonDataException when the key is absent or null; every other key is skipped.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HafasRestHimPolylineDescJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HafasRestHimPolylineDesc>() {
  private val options: JsonReader.Options = JsonReader.Options.of("crdEncYX")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "crdEncYX")

  override fun toJson(writer: JsonWriter, value_: HafasRestHimPolylineDesc?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("crdEncYX")
    stringAdapter.toJson(writer, value_.crdEncYX)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HafasRestHimPolylineDesc {
    var crdEncYX: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from the string adapter means the JSON value was null, and that is rejected here
        // rather than left to the missing-key check below.
        0 -> crdEncYX = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("crdEncYX", "crdEncYX", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are discarded without error, whatever the shape of their value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HafasRestHimPolylineDesc(
        crdEncYX = crdEncYX ?: throw Util.missingProperty("crdEncYX", "crdEncYX", reader)
    )
  }

  /**
   * The capacity 46 is 21 characters for "GeneratedJsonAdapter(", 24 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HafasRestHimPolylineDesc").append(')') }
}
