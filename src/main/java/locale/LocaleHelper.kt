package locale

import android.content.Context
import android.content.res.Configuration
import ch.mnc.zvv.oneapp.extensions.getCurrentLanguage
import ch.mnc.zvv.oneapp.models.overridenLanguage
import java.util.Locale

object LocaleHelper {
    /** A context whose resources use the overridden app language ("system": the device's); the context itself when none is set. */
    @JvmStatic
    fun wrap(context: Context): Context {
        val language = overridenLanguage ?: return context
        val locale = Locale(if (language == "system") getCurrentLanguage() ?: return context else language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
