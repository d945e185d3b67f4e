/*
 * Names three rounding steps: five centimes, tenths of a franc and whole francs.
 */
package ch.mnc.zvv.oneapp.models

enum class PercentageRoundingFactor {
    MULTIPLE_OF_FIVE_CENTS,
    TENTH_OF_CHF,
    CHF;
}
