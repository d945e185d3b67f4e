/*
 * Stacks one inflated row per adapter item vertically and places a single footer view directly
 * after the selected row. Setting `adapter` inflates any missing rows and binds each one with an
 * expand direction. It then creates the footer once, re-adds every view and calls
 * `applyConstraints`, which rebuilds the vertical chain from `selectedIndex`.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ch.mnc.zvv.oneapp.R
import app.ui.touch.DelegatingTouchListener
import views.ContainerViews

class AccordionView(context: Context, set: AttributeSet?) : ConstraintLayout(context, set, 0) {
  /**
   * Index of the row the footer follows, starting at row 0. It must be a valid index into
   * `itemHolders` whenever that list is non-empty, because `applyConstraints` reads rows 0 through
   * this value.
   */
  var selectedIndex =
      STABLE
  /**
   * Holders are only appended. An index that already has a holder keeps it and is not rebound when
   * the adapter changes.
   */
  val itemHolders = mutableListOf<TrafficItemViewHolder>()
  var footerHolder: TrafficHeaderViewHolder? = null

  var adapter: TrafficItemBinder? = null
    set(value) {
      field = value
      if (value != null) {
        // The adapter must be a `TrafficMessageAdapter`, or this cast throws.
        val messageAdapter = value as TrafficMessageAdapter
        itemHolders.let { holders ->
          for (index in 0 until messageAdapter.items.size) {
            if (holders.getOrNull(index) == null) {
                val view = LayoutInflater.from(context).inflate(R.layout.view_zvv_sortable_simple_text, this, false)
                val viewHolder = TrafficFooterViewHolder(view)
                ContainerViews.prepare(this)
                view.id = View.generateViewId()
                view.tag = view.id.toString()
                view.focusable = View.FOCUSABLE
                // A finished touch toggles this row's messages (DispatchFunction kind 0).
                view.setOnTouchListener(DelegatingTouchListener(2, view, DispatchFunction(index, 0, this)))
                // When collapsed, every row gets DOWN. Otherwise, with `selectedIndex` 2, rows 0
                // and 1 get DOWN, row 2 gets NONE and rows 3 onward get UP.
                messageAdapter.bindTransportHeader(viewHolder, index, if (!expanded) ExpandDirection.DOWN else if (selectedIndex == index) ExpandDirection.NONE else if (index < selectedIndex) ExpandDirection.DOWN else ExpandDirection.UP)
                holders.add(viewHolder)
            }
          }
        }
      }
      val current = field
      // The footer is built and bound only once. Later adapter assignments do not rebind it.
      if (current != null && footerHolder == null) {
          val view = LayoutInflater.from(context).inflate(2131559867, this, false)
          val header = TrafficHeaderViewHolder(view)
          ContainerViews.prepare(this)
          footerHolder = header
          view.id = View.generateViewId()
          view.tag = view.id.toString()
          // GONE takes no space, so the rows after the footer close up under the selected row.
          if (!expanded) view.visibility = View.GONE
          footerHolder?.let {
              (current as TrafficMessageAdapter).bindMessages(it, selectedIndex)
          }
      }
      if (field != null) {
        // Children are re-added as rows first, then the footer. Their on-screen order comes from
        // the constraints, not from this order.
        removeAllViews()
        itemHolders.forEach { addView(it.view) }
        footerHolder?.let { addView(it.view) }
      }
      applyConstraints()
    }

  var expanded = false
  var selectionChangedListener: SelectionListener? = null


  // Chains the items up to the selection, then the footer, then the remaining items.
  fun applyConstraints() {
    val holders = itemHolders
    if (holders.size < 1) return
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    // The ConstraintSet ids are TOP 3, BOTTOM 4, START 6, END 7 and PARENT_ID 0.
    var lastId = 0
    // With four rows and `selectedIndex` 1, the chain becomes row0, row1, footer, row2, row3.
    for (index in 0..selectedIndex) {
      val view = holders[index].view
      // Clearing the old top and bottom links keeps links from a previous selection from
      // conflicting.
      constraintSet.clear(view.id, 3)
      constraintSet.clear(view.id, 4)
      if (index == 0) {
        constraintSet.connect(view.id, 3, 0, 3)
      } else {
        constraintSet.connect(view.id, 3, holders[index - 1].view.id, 4)
      }
      constraintSet.connect(view.id, 6, 0, 6)
      constraintSet.connect(view.id, 7, 0, 7)
      lastId = view.id
    }
    footerHolder?.view?.let {
      constraintSet.clear(it.id, 3)
      constraintSet.clear(it.id, 4)
      constraintSet.connect(it.id, 3, lastId, 4)
      constraintSet.connect(it.id, 6, 0, 6)
      constraintSet.connect(it.id, 7, 0, 7)
      lastId = it.id
    }
    // These rows hang below the footer, or below the selected row when there is no footer.
    for (index in selectedIndex + 1 until holders.size) {
      holders[index].view.let {
        constraintSet.clear(it.id, 3)
        constraintSet.clear(it.id, 4)
        constraintSet.connect(it.id, 3, lastId, 4)
        constraintSet.connect(it.id, 6, 0, 6)
        constraintSet.connect(it.id, 7, 0, 7)
        lastId = it.id
      }
    }
    constraintSet.applyTo(this)
  }

  companion object {
    const val STABLE = 0
    const val INITIAL_INDEX = 0
  }
}
