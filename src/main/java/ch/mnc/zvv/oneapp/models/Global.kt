package ch.mnc.zvv.oneapp.models

import android.content.Context
import android.content.res.Configuration
import app.context.AppUtils

/** Whether the app currently shows its dark theme. */
fun isNightMode(): Boolean =
    AppUtils.getAppContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** The language the user chose for the app, or null to follow the system. */
var overridenLanguage: String?
    get() = AppUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        .getString(PREFS_OVERRIDEN_LANGUAGE, null)
    set(value) {
        AppUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(PREFS_OVERRIDEN_LANGUAGE, value).apply()
    }

/** Payments always go through the payment provider. */
const val BYPASS_DATATRANS = false

/** The backend environment the app talks to, named in its user agent. */
const val BACKEND_IDENT = "prod"

/** The ticketing backend's authorization value, which the sources don't hold: a placeholder like the SDK ids. */
const val ZVVTICKETING_AUTH_HEADER_VALUE = "<ZVVTICKETING_AUTH_HEADER_VALUE>"

/** The HAFAS access id, which the sources don't hold: a placeholder like the SDK ids. */
const val HAFAS_ACCESSID = "<HAFAS_ACCESSID>"
