/*
 * Converts HafasRestHim to and from a JSON object, using field adapters fetched once from the
 * Moshi instance given at construction. fromJson reads keys in any order into local nullable
 * variables and builds the object only after the closing brace. A required key that is absent or
 * null fails with a JsonDataException from Moshi's Util helpers. The edge and channel lists stay
 * null when they are absent or null.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class HafasRestHimJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HafasRestHim>() {
  /**
   * selectName returns the position of the matched name in this list, and the numbered when
   * branches in fromJson follow that order, so inserting a key means renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "head", "text", "edge",
      "channel", "sTime", "sDate", "eTime", "eDate", "products")

  /**
   * One non-null string adapter is reused for id, head, text, sTime, sDate, eTime and eDate; "id"
   * is just the field name passed to the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableListOfHafasRestHimEdgeAdapter: JsonAdapter<List<HafasRestHimEdge>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HafasRestHimEdge::class.java),
      emptySet(), "edge")

  private val nullableListOfHafasRestHimChannelAdapter: JsonAdapter<List<HafasRestHimChannel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HafasRestHimChannel::class.java),
      emptySet(), "channel")

  /**
   * This is a primitive int adapter, so a JSON null for products returns null from it and then
   * reaches unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "products")

  override fun toJson(writer: JsonWriter, value_: HafasRestHim?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("head")
    stringAdapter.toJson(writer, value_.head)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("edge")
    // edge and channel may be null; the name is still written, and whether a null value appears in
    // the output depends on the writer's serializeNulls setting.
    nullableListOfHafasRestHimEdgeAdapter.toJson(writer, value_.edge)
    writer.name("channel")
    nullableListOfHafasRestHimChannelAdapter.toJson(writer, value_.channel)
    writer.name("sTime")
    stringAdapter.toJson(writer, value_.sTime)
    writer.name("sDate")
    stringAdapter.toJson(writer, value_.sDate)
    writer.name("eTime")
    stringAdapter.toJson(writer, value_.eTime)
    writer.name("eDate")
    stringAdapter.toJson(writer, value_.eDate)
    writer.name("products")
    intAdapter.toJson(writer, value_.products)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HafasRestHim {
    var id: String? = null
    var head: String? = null
    var text: String? = null
    var edge: List<HafasRestHimEdge>? = null
    var channel: List<HafasRestHimChannel>? = null
    var sTime: String? = null
    var sDate: String? = null
    var eTime: String? = null
    var eDate: String? = null
    var products: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier one, so {"id":"a","id":"b"} ends with id "b".
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> head = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("head", "head", reader)
        2 -> text = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("text", "text", reader)
        // There is no null check here, so a JSON null or a missing edge key leaves the field null.
        3 -> edge = nullableListOfHafasRestHimEdgeAdapter.fromJson(reader)
        4 -> channel = nullableListOfHafasRestHimChannelAdapter.fromJson(reader)
        5 -> sTime = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sTime", "sTime", reader)
        6 -> sDate = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sDate", "sDate", reader)
        7 -> eTime = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("eTime", "eTime", reader)
        8 -> eDate = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("eDate", "eDate", reader)
        9 -> products = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("products", "products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested arrays or objects included, so an unknown
          // key of any shape is tolerated.
          reader.skipValue()
        }
      }
    }
    // Absence can only be judged after every key has been read, which is why the missingProperty
    // checks come after the closing brace.
    reader.endObject()
    return HafasRestHim(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        head = head ?: throw Util.missingProperty("head", "head", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        edge = edge,
        channel = channel,
        sTime = sTime ?: throw Util.missingProperty("sTime", "sTime", reader),
        sDate = sDate ?: throw Util.missingProperty("sDate", "sDate", reader),
        eTime = eTime ?: throw Util.missingProperty("eTime", "eTime", reader),
        eDate = eDate ?: throw Util.missingProperty("eDate", "eDate", reader),
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  /**
   * The capacity 34 is the exact length of "GeneratedJsonAdapter(HafasRestHim)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HafasRestHim").append(')') }
}
