package utils

typealias AppUtils = app.context.AppUtils
