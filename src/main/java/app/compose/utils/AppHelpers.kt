package app.compose.utils

typealias AppHelpers = app.util.AppHelpers
