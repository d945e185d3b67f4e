package app.callbacks

/** The callback a picker reports its selected index to. */
typealias CallbackDispatcher = (Int) -> Unit
