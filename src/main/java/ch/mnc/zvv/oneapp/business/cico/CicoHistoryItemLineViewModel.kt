/*
 * Holds one history entry for a list row, whether it is the last row of its day, and the status
 * listener the row reports to.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application

import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.CicoHistory

class CicoHistoryItemLineViewModel(
    application: Application,
    val history: CicoHistory,
    val isLast: Boolean,
    val listener: CicoStatusListener,
) : AbstractViewModel(application)
