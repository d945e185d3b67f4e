package ch.mnc.zvv.oneapp.models

import android.content.res.Configuration
import app.context.AppUtils

/** Whether the app currently shows its dark theme. */
fun isNightMode(): Boolean =
    AppUtils.getAppContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
