package strings

import androidx.annotation.StringRes
import appcontext.AppContext

/** The string [id] in the app's current language. */
fun localizedString(@StringRes id: Int): String = AppContext.get().getString(id)
