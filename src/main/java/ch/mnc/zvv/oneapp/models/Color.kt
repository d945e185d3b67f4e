package ch.mnc.zvv.oneapp.models

/**
 * Two lowercase constants, gray and blue, whose names are also their valueOf strings.
 */
enum class Color {
    gray,
    blue
}
