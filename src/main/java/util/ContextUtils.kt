package util

typealias ContextUtils = utils.ContextUtils
