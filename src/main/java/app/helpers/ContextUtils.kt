package app.helpers

/** [utils.ContextUtils] under the name these screens import. */
typealias ContextUtils = utils.ContextUtils
