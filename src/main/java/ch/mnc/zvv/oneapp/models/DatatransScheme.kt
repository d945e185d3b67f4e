package ch.mnc.zvv.oneapp.models

/**
 * The scheme payment apps return to after a Datatrans transaction: the app's own scheme, which
 * the manifest registers.
 */
const val DATATRANS_SCHEME = "metroapp"
