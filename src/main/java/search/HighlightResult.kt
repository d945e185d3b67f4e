/*
 * Holds the matched text ranges, each with its length, and one overall relevance score.
 */
package search

data class HighlightRange(val start: Int, val end: Int, val length: Int)

data class HighlightResult(val highlights: List<HighlightRange>, val relevance: Double)
