package util

/** The design steps of [theme.Dimensions] under the name these screens import. */
typealias Dimensions = theme.Dimensions
