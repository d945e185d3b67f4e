/*
 * Iterates the lines of the adapter's source, which must be a BufferedReader, reading one line
 * ahead so hasNext can answer.
 */
package app.io.util

import lambdas.IterableAdapter
import java.io.BufferedReader

internal class LineIterator(val reader: IterableAdapter) : Iterator<String> {
    private var nextLine: String? = null
    /**
     * Set once readLine returns null, so later hasNext calls stop reading.
     */
    private var eof = false

    override fun hasNext(): Boolean {
        if (nextLine == null && !eof) {
            nextLine = (reader.source as BufferedReader).readLine()
            if (nextLine == null) {
                eof = true
            }
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val answer = nextLine
        // Clearing forces the next hasNext call to read a fresh line.
        nextLine = null
        return answer!!
    }
}
