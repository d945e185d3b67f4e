/*
 * Converts Location values to and from JSON objects with seven keys, delegating to String,
 * nullable String, Double and LocationType adapters obtained from Moshi once at construction.
 * toJson writes every key in a fixed order and passes nulls to the nullable adapter rather than
 * omitting the key. fromJson reads the keys in any order and discards unknown ones. It constructs
 * the Location only after the object closes, then checks that name, latitude, longitude and type
 * were all seen.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
  /**
   * Each name's index here is its branch number in fromJson, so this list and those branches must
   * stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "splitMainPart", "splitSecondaryPart", "latitude", "longitude", "type", "stationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * The value type is String, as for stringAdapter, but typed nullable so the three optional keys
   * can carry null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "splitMainPart")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

  private val locationTypeAdapter: JsonAdapter<LocationType> =
      moshi.adapter(LocationType::class.java, emptySet(), "type")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }

  public override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("splitMainPart")
    nullableStringAdapter.toJson(writer, value_.splitMainPart)
    writer.name("splitSecondaryPart")
    nullableStringAdapter.toJson(writer, value_.splitSecondaryPart)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("type")
    locationTypeAdapter.toJson(writer, value_.type)
    writer.name("stationId")
    nullableStringAdapter.toJson(writer, value_.stationId)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Location {
    var name: String? = null
    var splitMainPart: String? = null
    var splitSecondaryPart: String? = null
    // These are boxed and start as null, so an absent key can be told apart from a real 0.0
    // coordinate.
    var latitude: Double? = null
    var longitude: Double? = null
    var type: LocationType? = null
    var stationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Optional keys treat JSON null and absence alike, both leaving the property null;
        // required keys throw instead.
        1 -> splitMainPart = nullableStringAdapter.fromJson(reader)
        2 -> splitSecondaryPart = nullableStringAdapter.fromJson(reader)
        3 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        4 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        // A string that names no LocationType constant makes Moshi's enum adapter throw, so the
        // whole read fails here.
        5 -> type = locationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        6 -> stationId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Location(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        splitMainPart = splitMainPart,
        splitSecondaryPart = splitSecondaryPart,
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        stationId = stationId
    )
  }
}
