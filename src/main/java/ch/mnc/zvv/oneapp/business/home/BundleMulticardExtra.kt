package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle

/**
 * The multicard under "multicard", read with the typed getParcelable of API 33.
 */
fun Bundle.getMulticardExtra(): Any? = IntentBundleExtras.getMulticardExtra(this)
