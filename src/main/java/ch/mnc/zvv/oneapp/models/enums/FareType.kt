/*
 * Two fare kinds; HALF_FARE is declared first, so ordinal 0.
 */
package ch.mnc.zvv.oneapp.models.enums

enum class FareType {
    HALF_FARE, FULL_FARE
}
