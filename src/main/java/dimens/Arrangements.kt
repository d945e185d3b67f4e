package dimens

/** The design steps of [theme.Arrangements] under the name these screens import. */
typealias Arrangements = theme.Arrangements
