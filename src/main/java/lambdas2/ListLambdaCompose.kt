/*
 * ListLambda is a two-argument function whose behaviour depends on kind. Kind 0 finds the first of
 * the strings in values that occurs in a text at or after a start index, and returns its index and
 * length. Any other kind takes the first argument as the current Composer and draws values as a
 * list through Content.
 */
package lambdas2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ch.mnc.zvv.oneapp.business.bonus.EventList
import ch.mnc.zvv.oneapp.business.tickets.TicketList
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.models.KickbackInfo

class ListLambda(
    val values: List<*>,
    ignored: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The one-argument form gives kind 0, the delimiter search.
     */
    constructor(values: List<*>) : this(values, 0, 0)

    override fun invoke(param1: Any?, param2: Any?): Any? =
        when (kind) {
            // First delimiter string at or after the start index, as (index, length)
            0 -> {
                var found: Pair<Int, String>? = null
                val input = param1 as CharSequence
                val startIndex = param2 as Int
                if (values.size == 1) {
                    val s = values.single() as String
                    // With a single delimiter, the plain case-sensitive indexOf is enough.
                    val result = input.indexOf(s, startIndex, false)
                    if (result >= 0) found = Pair(result, s)
                } else {
                    // A negative start is clamped to 0. The range runs up to input.length
                    // inclusive, so a start beyond the text searches nothing and gives null.
                    var index = if (startIndex < 0) 0 else startIndex
                    val indices: IntProgression = IntRange(index, input.length)
                    if (input is String) {
                        if ((indices.step > 0 && index <= indices.last) || (indices.step < 0 && indices.last <= index)) {
                            while (true) {
                                // At each index, firstOrNull keeps list order among delimiters
                                // matching there. For example, input "a,b" with values [",", ";"]
                                // and start 0 misses at 0 and matches "," at 1.
                                val matchedString = values.firstOrNull { nextString ->
                                    (nextString as String).regionMatches(0, input, index, nextString.length, false)
                                } as String?
                                if (matchedString != null) {
                                    found = Pair(index, matchedString)
                                    break
                                }
                                if (index == indices.last) break
                                index += indices.step
                            }
                        }
                    } else if ((indices.step > 0 && index <= indices.last) || (indices.step < 0 && indices.last <= index)) {
                        while (true) {
                            val matchedString = values.firstOrNull { nextString ->
                                (nextString as String).regionMatches(0, input, index, nextString.length, false)
                            } as String?
                            if (matchedString != null) {
                                found = Pair(index, matchedString)
                                break
                            }
                            if (index == indices.last) break
                            index += indices.step
                        }
                    }
                }
                // That match becomes Pair(1, 1): the index and the delimiter's length, not the
                // string itself.
                if (found != null) Pair(found.first, found.second.length) else null
            }
            else -> {
                content(param1 as Composer, 1)
                Unit
            }
        }

    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        when (kind) {
            // values is cast unchecked, so it must hold this kind's element type.
            1 -> EventList(values as List<KickbackInfo.KickbackEvent>)
            2 -> TicketList(values as List<BoatCruise.Item>?)
            // Kind 3 and up re-drew the widget's ticket overview, a composable that exists nowhere
            // in the tree; ListLambda.kt holds its body.
        }
    }
}
