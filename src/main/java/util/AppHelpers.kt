package util

typealias AppHelpers = app.util.AppHelpers
