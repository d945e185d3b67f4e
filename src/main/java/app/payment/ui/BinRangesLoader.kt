package app.payment.ui

import binranges.BinRangesRepository

/**
 * Loads the BIN ranges from the persisted preference unless they are loaded already.
 */
internal suspend fun CardFlowFragment.loadBinRanges() {
    val repository = binRangesRepository
    // Parses only once, while the shared static cache is still empty.
    if (BinRangesRepository.binRanges == null) {
        BinRangesRepository.binRanges = BinRangesRepository.parse(
            repository.preferences.sharedPreferences.getString("BIN_RANGES_PREFERENCES_KEY", null)
        )
    }
    // Throws IllegalStateException if parsing produced null.
    checkNotNull(BinRangesRepository.binRanges)
}
