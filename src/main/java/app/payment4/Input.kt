package app.payment4

/**
 * Input for launching the Melrivel app: the request code and the action.
 */
data class Input(val code: String, val action: String)
