package mask

import match.PatternMatch

/**
 * One step of an input mask; [next] is the step that follows it, null at the end.
 */
abstract class Node(val next: Node?) {

    /** What this step makes of the typed character [c]. */
    abstract fun accept(c: Char): PatternMatch?

    /** What this step inserts without input, or null when it needs input. */
    open fun autocomplete(): PatternMatch? = null
}
