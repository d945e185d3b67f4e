/*
 * Converts IntermediateSection values to and from JSON objects keyed from, to, type and line. One
 * Checkpoint adapter serves both endpoints and one String adapter serves type and line, each taken
 * from Moshi once at construction. toJson writes all four keys in a fixed order. fromJson accepts
 * the keys in any order and skips unknown ones. It rejects an explicit null while reading and an
 * absent key after the object closes.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IntermediateSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<IntermediateSection>() {
  /**
   * selectName returns the position in this list, and the numbered branches in fromJson depend on
   * that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to",
      "type", "line")

  private val checkpointAdapter: JsonAdapter<Checkpoint> =
      moshi.adapter(Checkpoint::class.java, emptySet(), "from")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("IntermediateSection").append(')') }

  public override fun toJson(writer: JsonWriter, value_: IntermediateSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    checkpointAdapter.toJson(writer, value_.from)
    writer.name("to")
    checkpointAdapter.toJson(writer, value_.to)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("line")
    stringAdapter.toJson(writer, value_.line)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): IntermediateSection {
    var from: Checkpoint? = null
    var to: Checkpoint? = null
    var type: String? = null
    var line: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails right at this key, before the rest of the object is read; a duplicate
        // key simply overwrites the earlier value.
        0 -> from = checkpointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
            reader)
        1 -> to = checkpointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        3 -> line = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("line", "line", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after endObject, so an absent key is reported with the reader already
    // past the object.
    return IntermediateSection(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        line = line ?: throw Util.missingProperty("line", "line", reader)
    )
  }
}
