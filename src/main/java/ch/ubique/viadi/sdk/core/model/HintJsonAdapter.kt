/*
 * Converts Hint values to and from JSON objects keyed connectionId, type, diffText and reverse,
 * delegating each value to a Moshi adapter looked up once when this adapter is built. Writing
 * emits all four keys in one fixed order. Reading accepts the keys in any order and skips unknown
 * ones. It builds the Hint only after the closing brace, so a missing required key is reported
 * once the whole object has been read.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HintJsonAdapter(moshi: Moshi) : JsonAdapter<Hint>() {
  /**
   * selectName returns a name's position in this list, and the numbered branches in fromJson match
   * on that position, so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("connectionId",
      "type", "diffText", "reverse")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "connectionId")

  private val nullableHintTypeAdapter: JsonAdapter<HintType?> =
      moshi.adapter(HintType::class.java, emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "reverse")

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Hint").append(')') }

  public override fun toJson(writer: JsonWriter, value_: Hint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connectionId")
    stringAdapter.toJson(writer, value_.connectionId)
    writer.name("type")
    nullableHintTypeAdapter.toJson(writer, value_.type)
    writer.name("diffText")
    stringAdapter.toJson(writer, value_.diffText)
    writer.name("reverse")
    booleanAdapter.toJson(writer, value_.reverse)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Hint {
    var connectionId: String? = null
    var type: HintType? = null
    var diffText: String? = null
    var reverse: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> connectionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectionId",
            "connectionId", reader)
        // type alone may be null: an explicit JSON null and an absent key both leave it null,
        // while the other three keys throw in either case.
        1 -> type = nullableHintTypeAdapter.fromJson(reader)
        2 -> diffText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diffText",
            "diffText", reader)
        3 -> reverse = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reverse",
            "reverse", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Hint(
        connectionId = connectionId ?: throw Util.missingProperty("connectionId", "connectionId",
            reader),
        type = type,
        diffText = diffText ?: throw Util.missingProperty("diffText", "diffText", reader),
        reverse = reverse ?: throw Util.missingProperty("reverse", "reverse", reader)
    )
  }
}
