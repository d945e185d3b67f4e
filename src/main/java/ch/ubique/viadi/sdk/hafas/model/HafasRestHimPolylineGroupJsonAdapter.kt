/*
 * Reads and writes HafasRestHimPolylineGroup as a JSON object holding a polylineDesc array. The
 * array goes to a list adapter, which decodes each element with the HafasRestHimPolylineDesc
 * adapter that Moshi resolves. The array is required, and any other key is skipped.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HafasRestHimPolylineGroupJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HafasRestHimPolylineGroup>() {
  private val options: JsonReader.Options = JsonReader.Options.of("polylineDesc")

  /**
   * The adapter is built from a parameterized List type, so Moshi's collection adapter reads each
   * array element as HafasRestHimPolylineDesc. An empty array gives an empty list, which passes
   * both null checks.
   */
  private val listOfHafasRestHimPolylineDescAdapter: JsonAdapter<List<HafasRestHimPolylineDesc>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HafasRestHimPolylineDesc::class.java),
      emptySet(), "polylineDesc")

  override fun toJson(writer: JsonWriter, value_: HafasRestHimPolylineGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("polylineDesc")
    listOfHafasRestHimPolylineDescAdapter.toJson(writer, value_.polylineDesc)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HafasRestHimPolylineGroup {
    var polylineDesc: List<HafasRestHimPolylineDesc>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the array is rejected here with a JsonDataException; an absent key is
        // caught after the loop by missingProperty instead.
        0 -> polylineDesc = listOfHafasRestHimPolylineDescAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("polylineDesc", "polylineDesc", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HafasRestHimPolylineGroup(
        polylineDesc = polylineDesc ?: throw Util.missingProperty("polylineDesc", "polylineDesc",
            reader)
    )
  }

  /**
   * The capacity 47 is 21 characters of prefix, 25 for "HafasRestHimPolylineGroup" and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("HafasRestHimPolylineGroup").append(')') }
}
