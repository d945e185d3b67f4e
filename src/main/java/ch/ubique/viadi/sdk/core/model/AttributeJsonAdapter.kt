/*
 * Reads and writes Attribute as a JSON object with two string keys. fromJson accepts the keys in
 * any order, ignores unknown ones and throws if either value is null or absent; toJson always
 * writes both keys in a fixed order, using one string adapter for every value.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * GENERATED CODE by Moshi Kotlin codegen.
 * ```
 */
internal class AttributeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Attribute>() {
  /**
   * The index in this list is what selectName returns, so branches 0 and 1 below must match this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributeId",
      "attributeDescription")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "attributeId")

  override fun fromJson(reader: JsonReader): Attribute {
    var attributeId: String? = null
    var attributeDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, before the rest of the object is read.
        0 -> attributeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributeId",
                "attributeId", reader)
        1 -> attributeDescription = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attributeDescription", "attributeDescription", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null, which fails here.
    return Attribute(
        attributeId = attributeId ?: throw Util.missingProperty("attributeId", "attributeId",
            reader),
        attributeDescription = attributeDescription ?: throw
            Util.missingProperty("attributeDescription", "attributeDescription", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Attribute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributeId")
    stringAdapter.toJson(writer, value_.attributeId)
    writer.name("attributeDescription")
    stringAdapter.toJson(writer, value_.attributeDescription)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of GeneratedJsonAdapter(Attribute).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Attribute").append(')') }
}
