package ch.mnc.zvv.oneapp.business.abos

import android.view.View

/**
 * Holds the view of a calendar month's header or footer.
 */
open class MonthViewContainer(val view: View)
