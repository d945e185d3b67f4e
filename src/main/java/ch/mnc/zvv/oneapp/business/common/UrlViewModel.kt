/*
 * Holds a title and a URL string for a screen that shows that address.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel

class UrlViewModel(
    application: Application,
    val title: String,
    val url: String
) : AbstractViewModel(application)
