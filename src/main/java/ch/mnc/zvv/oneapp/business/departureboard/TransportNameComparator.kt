package ch.mnc.zvv.oneapp.business.departureboard

import ch.mnc.zvv.oneapp.extensions.StringUtils

/**
 * Orders transport chips by line name without digits first, then by the line number, so S5 comes
 * before S12. A missing name counts as empty.
 */
class TransportNameComparator : (Any?, Any?) -> Int {
    override fun invoke(p1: Any?, p2: Any?): Int {
        val name = (p1 as TransportElement).transportName.orEmpty()
        val name1 = (p2 as TransportElement).transportName.orEmpty()
        val compareTo = Regex("[0-9]+").replace(name, "").compareTo(Regex("[0-9]+").replace(name1, ""))
        return if (compareTo == 0) StringUtils.parseDigits(name).compareTo(StringUtils.parseDigits(name1)) else compareTo
    }
}
