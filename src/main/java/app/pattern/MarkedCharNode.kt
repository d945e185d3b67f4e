/*
 * Mask node that expects one fixed character and also passes a character as the fourth
 * PatternMatch argument, which the plain char node leaves null.
 */
package app.pattern

import mask.Node
import match.PatternMatch

class MarkedCharNode(next: Node?, val symbol: Char) : Node(next) {

    /**
     * On a mismatch, the expected symbol, not the typed one, goes out with false. next!! throws if
     * this node has no successor.
     */
    override fun accept(c: Char): PatternMatch {
        return if (symbol == c) {
            PatternMatch(next!!, c, true, c)
        } else {
            PatternMatch(next!!, symbol, false, symbol)
        }
    }

    override fun autocomplete(): PatternMatch {
        return PatternMatch(next!!, symbol, false, symbol)
    }

    override fun toString(): String {
        return "{$symbol} -> ${next?.toString() ?: "null"}"
    }
}
