/*
 * Holds a month row for a RecyclerView and finds its header and footer containers using ids from
 * the adapter.
 */
package app.calendar

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.abos.MonthViewContainer

class MonthViewHolder(
  adapter: MonthAdapter,
  view: ViewGroup,
  private val items: ArrayList<out Any>,
  private val headerBinder: HeaderBinder,
  private val footerBinder: HeaderBinder
) : RecyclerView.ViewHolder(view) {
  var headerView: MonthViewContainer? = null
  var footerView: MonthViewContainer? = null

  /**
   * A missing id makes this non-null property fail during construction.
   */
  val headerContainer: View = view.findViewById(adapter.headerContainerId)
  val footerContainer: View = view.findViewById(adapter.footerContainerId)

}
