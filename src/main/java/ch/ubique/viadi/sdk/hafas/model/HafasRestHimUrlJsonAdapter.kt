/*
 * Serializes HafasRestHimUrl as a JSON object holding name and url strings and parses it back.
 * Both keys must be present and non-null, and any other key is skipped without error.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HafasRestHimUrlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HafasRestHimUrl>() {
  /**
   * Index 0 is name and index 1 is url; the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

  /**
   * The adapter is reused for url as well as name; "name" is just the field name passed to the
   * Moshi lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toJson(writer: JsonWriter, value_: HafasRestHimUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HafasRestHimUrl {
    var name: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Keys may arrive in either order, and a repeated key overwrites the earlier value, so
        // {"url":"a","name":"b","url":"c"} yields url "c".
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> url = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HafasRestHimUrl(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * The capacity 37 is 21 + 15 + 1, the length of "GeneratedJsonAdapter(HafasRestHimUrl)".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HafasRestHimUrl").append(')') }
}
