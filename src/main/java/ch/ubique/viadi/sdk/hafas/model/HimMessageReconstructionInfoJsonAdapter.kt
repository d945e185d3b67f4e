/*
 * Converts HimMessageReconstructionInfo to a JSON object with id and head, and back. fromJson
 * collects the two strings in any order and skips other keys. It throws a JsonDataException from
 * Moshi's Util when either string is null (unexpectedNull) or absent (missingProperty).
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HimMessageReconstructionInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HimMessageReconstructionInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "head")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toJson(writer: JsonWriter, value_: HimMessageReconstructionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("head")
    stringAdapter.toJson(writer, value_.head)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HimMessageReconstructionInfo {
    var id: String? = null
    var head: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For input {"head":"h"}, the loop ends with id still null, so the construction below
        // fails with missingProperty for id.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> head = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("head", "head", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, leaving the reader just after this object for whichever
    // caller invoked fromJson.
    reader.endObject()
    return HimMessageReconstructionInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        head = head ?: throw Util.missingProperty("head", "head", reader)
    )
  }

  /**
   * The capacity 50 is 21 characters for the prefix, 28 for "HimMessageReconstructionInfo" and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("HimMessageReconstructionInfo").append(')') }
}
