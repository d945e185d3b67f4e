package app.pattern

import mask.Node
import match.PatternMatch

class CharNode(child: Node, val symbol: Char) : Node(child) {

    /**
     * Both branches advance to next and emit a char; only the flag tells whether the input
     * matched.
     */
    override fun accept(c: Char): PatternMatch {
        return if (symbol == c) {
            // symbol matches
            PatternMatch(next!!, c, true, null)
        } else {
            // does not match for the symbol we hold. Return our symbol.
            PatternMatch(next!!, symbol, false, null)
        }
    }

    override fun autocomplete(): PatternMatch {
        return PatternMatch(next!!, symbol, false, null)
    }

    override fun toString(): String {
        return "$symbol -> ${next?.toString() ?: "null"}"
    }
}
