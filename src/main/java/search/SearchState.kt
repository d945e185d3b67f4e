package search

import kotlin.math.abs

/**
 * One stop search: the normalised pattern, its words, and the scorer of the fuzzy (bitap) fallback.
 */
class SearchState {
    var searchPattern: String = ""
    var searchWords: List<String> = emptyList()
    val scorer = BitapScorer()
}

/**
 * Scores a bitap match by its share of errors and by how far from the start of the name it lies;
 * lower is better.
 */
class BitapScorer {
    /** Bit mask of the pattern positions of each pattern character. */
    var alphabet: HashMap<Char, Int> = HashMap()

    /** Matches scoring above this are dropped: 0.0 accepts only exact matches, 1.0 anything. */
    val Score_Threshold = 0.5

    /** A match this many characters from the start weighs as much as a pattern of only errors. */
    val Match_Distance = 1000

    /** The score of a match with [errors] errors at [location] for [pattern]. */
    fun score(errors: Int, location: Int, pattern: String): Double {
        val accuracy = errors.toDouble() / pattern.length
        return accuracy + abs(location).toDouble() / Match_Distance
    }
}
