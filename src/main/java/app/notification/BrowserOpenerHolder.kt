package app.notification

import java.util.Optional

/** Push registration state of the chat client: log tag, the client once it runs, the push token. */
class BrowserOpenerHolder {
    @JvmField
    var tag: String? = null

    @JvmField
    var client: Optional<Any> = Optional.empty()

    @JvmField
    var pushToken: String? = null
}
