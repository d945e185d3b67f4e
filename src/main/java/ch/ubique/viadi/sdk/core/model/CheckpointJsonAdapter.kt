/*
 * Reads and writes Checkpoint as a JSON object. fromJson collects each known key into a local and
 * skips unknown keys. It tracks in a bit mask which of the defaulted properties time, delay and
 * canceled were read. If all three were read it calls the constructor directly; otherwise it calls
 * the synthetic defaults constructor reflectively, so the missing ones get their declared
 * defaults. toJson writes all six keys in a fixed order.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * GENERATED CODE by Moshi Kotlin codegen.
 * ```
 */
internal class CheckpointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Checkpoint>() {
  /**
   * selectName returns the position in this list, which the when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location", "time", "delay",
      "canceled", "platform", "relativePositionOnPolyline")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java,
      emptySet(), "location")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "canceled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "platform")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java,
      emptySet(), "relativePositionOnPolyline")

  override fun fromJson(reader: JsonReader): Checkpoint {
    var location: Location? = null
    // Seeded with non-null values so the reflective call below can pass them to primitive
    // parameters even when the key is absent.
    var time: Long? = 0L
    var delay: Long? = 0L
    var canceled: Boolean? = false
    // Bit n set means constructor parameter n was not read and should take its default; only bits
    // 1 to 3 are ever cleared.
    var mask0 = 0xffffffff.toInt()
    var platform: String? = null
    var relativePositionOnPolyline: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                "location", reader)
        1 -> {
          time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          // Clears bit 1, the time parameter.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          delay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          canceled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canceled",
              "canceled", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // Nullable with no default, so no mask bit is touched and a JSON null is accepted.
        4 -> {
          platform = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          relativePositionOnPolyline = nullableDoubleAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 is all ones with bits 1, 2 and 3 cleared. For example, input with only location
    // and time leaves 0xfffffffd, so the else branch runs and delay and canceled take their
    // defaults.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Checkpoint(
          location = location ?: throw Util.missingProperty("location", "location", reader),
          time = time!!,
          delay = delay!!,
          canceled = canceled!!,
          platform = platform,
          relativePositionOnPolyline = relativePositionOnPolyline
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
      Checkpoint::class.java.getDeclaredConstructor(Location::class.java, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          Double::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // mask0 tells the constructor which passed values to replace with defaults; location is
      // still checked for absence first.
      return localConstructor.newInstance(
          location ?: throw Util.missingProperty("location", "location", reader),
          time,
          delay,
          canceled,
          platform,
          relativePositionOnPolyline,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Caches the reflective lookup. It is volatile so a reference written by one thread is seen by
   * others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Checkpoint>? = null

  /**
   * Throws on a null Checkpoint; the nullable fields go through adapters that accept null.
   */
  override fun toJson(writer: JsonWriter, value_: Checkpoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.name("delay")
    longAdapter.toJson(writer, value_.delay)
    writer.name("canceled")
    booleanAdapter.toJson(writer, value_.canceled)
    writer.name("platform")
    nullableStringAdapter.toJson(writer, value_.platform)
    writer.name("relativePositionOnPolyline")
    nullableDoubleAdapter.toJson(writer, value_.relativePositionOnPolyline)
    writer.endObject()
  }

  /**
   * Capacity 32 is the exact length of GeneratedJsonAdapter(Checkpoint).
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Checkpoint").append(')') }
}
