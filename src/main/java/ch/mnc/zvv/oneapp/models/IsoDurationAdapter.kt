/*
 * Gson adapter that reads an ISO 8601 duration string into an IsoDuration in milliseconds, while
 * writing is not supported and throws.
 */
package ch.mnc.zvv.oneapp.models

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException

class IsoDurationAdapter : TypeAdapter<IsoDuration>() {

    @Throws(IOException::class)
    override fun read(reader: JsonReader): IsoDuration {
        // Consumes the next JSON token as a string and parses it with the extension below.
        return reader.nextString().fromIsoDuration()
    }

    override fun write(writer: JsonWriter, isoDuration: IsoDuration) {
        throw UnsupportedOperationException()
    }

    /**
     * Converts an ISO 8601 duration (e.g. "P1DT2H30M") to milliseconds; a month counts as 31 days.
     */
    fun String.fromIsoDuration(): IsoDuration {
        var millis = 0L
        // Index 1 skips the leading designator character.
        var pos = 1
        var inTime = false
        while (pos < length) {
            // After 'T', an 'M' means minutes rather than months.
            if (this[pos] == 'T') {
                pos++
                inTime = true
                continue
            }
            var end = pos
            // Reads the run of digits, and the character after it is the unit.
            while (this[end].isDigit()) end++
            val number = substring(pos, end).toInt()
            val unit = this[end]
            pos = end + 1
            // For example, "PT1H30M" gives 3600000 + 30 * 60000 = 5400000.
            millis += when (unit) {
                'Y' -> number * 365 * (24 * 3600 * 1000L)
                'M' -> if (inTime) {
                    number * (60 * 1000L)
                } else {
                    number * 31 * (24 * 3600 * 1000L)
                }
                'W' -> number * 7 * (24 * 3600 * 1000L)
                'D' -> number * (24 * 3600 * 1000L)
                'H' -> number * (3600 * 1000L)
                'S' -> number * 1000L
                else -> throw IllegalStateException("unsupported: $this")
            }
        }
        return IsoDuration(millis)
    }
}
