package app.callback

typealias ClickHandler = callback.ClickHandler

typealias ClickListener = callback.ClickListener
