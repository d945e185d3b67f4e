/*
 * Lists the text styles; bold is the only one defined.
 */
package ch.mnc.zvv.oneapp.models

enum class Style {
    bold,
}
