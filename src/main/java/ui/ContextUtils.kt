package ui

typealias ContextUtils = utils.ContextUtils
