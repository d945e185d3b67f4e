// Stand-in for the payment SDK's text values (ch.datatrans.payment, which no registry serves): a
// text of the payment screens, resolved against a context when it is shown.
package text

import android.content.Context
import androidx.annotation.StringRes

abstract class MessageText {
    abstract fun parse(context: Context): CharSequence
}

/** The string resource [id]. */
class Resource(@StringRes val id: Int) : MessageText() {
    override fun parse(context: Context): CharSequence = context.getText(id)
}

/** The string resource [id] formatted with [args]. */
class FormattedMessageText(@StringRes val id: Int, vararg val args: Any?) : MessageText() {
    override fun parse(context: Context): CharSequence = context.getString(id, *args)
}

/** A text the [provider] builds for the context. */
class Dynamic(val provider: (Context) -> CharSequence) : MessageText() {
    override fun parse(context: Context): CharSequence = provider(context)
}
