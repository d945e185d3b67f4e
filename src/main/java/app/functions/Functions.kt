package app.functions

/** The one-value callback interface of [functions] under the name these callbacks import. */
typealias Callback = functions.Callback
