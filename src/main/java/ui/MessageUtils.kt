package ui

/** The toasts of [utils.ContextUtils] under the name the map screens use. */
typealias MessageUtils = utils.ContextUtils
