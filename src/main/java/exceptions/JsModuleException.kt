package exceptions

typealias JsModuleException = app.jsbridge.errors.JsArgumentException
