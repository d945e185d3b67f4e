package core

typealias AppUtils = app.context.AppUtils
