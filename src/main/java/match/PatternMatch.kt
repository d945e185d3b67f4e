package match

import mask.Node

/**
 * Result of one mask step: the [state] to continue with, the character to [insert], whether the
 * input character was consumed ([pass]) and the character that goes into the extracted [value].
 */
data class PatternMatch(
    val state: Node,
    val insert: Char?,
    val pass: Boolean,
    val value: Char?
)
