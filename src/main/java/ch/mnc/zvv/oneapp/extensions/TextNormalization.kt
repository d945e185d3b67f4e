package ch.mnc.zvv.oneapp.extensions

/** [text] as the stop search compares it: see [normalizeForSearch]. */
fun normalizeText(text: String): String = text.normalizeForSearch()

/** A station or direction name as shown: it may wrap after each punctuation character. */
fun String.toDisplayName(): String = insertBreakOpportunities()
