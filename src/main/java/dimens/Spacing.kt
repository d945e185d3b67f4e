package dimens

/** The design steps of [theme.Spacing] under the name these screens import. */
typealias Spacing = theme.Spacing
