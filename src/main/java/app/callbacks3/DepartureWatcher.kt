package app.callbacks3

import android.os.Handler
import android.os.Looper
import config.ChooserOptions
import app.visitor.VisitorClient
import ch.mnc.zvv.oneapp.business.livechat.LiveChatErrorHandler
import io.sentry.J0_2

/**
 * One start of the chat client: it hands the options over and runs the set-up (Transaction2) on the
 * main thread; success reaches the init listener built from [scope], failure [errorHandler].
 */
class DepartureWatcher(
    @JvmField val sdk: VisitorClient,
    @JvmField val errorHandler: LiveChatErrorHandler,
    @JvmField val scope: J0_2,
    @JvmField val strict: Boolean,
) {
    /** The options the client is started with. */
    @JvmField
    var options: ChooserOptions? = null

    /** The client's session bridge, once it runs. */
    @JvmField
    var bridge: Any? = null

    fun start(options: ChooserOptions) {
        this.options = options
        Handler(Looper.getMainLooper()).post(Transaction2(this, scope, strict, errorHandler))
    }
}
