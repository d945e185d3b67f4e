package app.functions

/** The function interfaces of [functions] under the names these callbacks import. */
typealias ButtonAction = functions.ButtonAction

typealias Callback = functions.Callback
