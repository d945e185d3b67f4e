package app.options

typealias ChooserOptions = config.ChooserOptions
