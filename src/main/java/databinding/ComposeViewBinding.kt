package databinding

/** The compose-content binding of [app.databinding.ComposeViewBinding] under the name these screens import. */
typealias ComposeViewBinding = app.databinding.ComposeViewBinding
