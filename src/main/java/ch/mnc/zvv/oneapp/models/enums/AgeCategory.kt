/*
 * Three age categories, declared from youngest to oldest band.
 */
package ch.mnc.zvv.oneapp.models.enums

enum class AgeCategory {
    NewbornToSix,
    SixToSixteen,
    OverSixteen
}
