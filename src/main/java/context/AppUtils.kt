package context

typealias AppUtils = app.context.AppUtils
