package intents

/** [utils.ContextUtils] under the name these helpers import. */
typealias ContextUtils = utils.ContextUtils
