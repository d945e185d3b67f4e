/*
 * Binds the traffic list: one method fills a row with a view per message, and another sets up a
 * transport header with icon, name and a rotating expand arrow. Both read items, which is sorted
 * once when the adapter is built, so every position refers to that sorted order and not to the
 * input list. Layout changes go through TransitionManager, and the arrow's rotation and
 * accessibility text switch between expand and collapse.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.transition.TransitionManager
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.departureboard.SortComparator
import ch.mnc.zvv.oneapp.business.tickets.TicketDispatcher
import ch.mnc.zvv.oneapp.models.TrafficMessageItem
import app.context.AppUtils
import app.databinding.TrafficInfoBinding

class TrafficMessageAdapter(items: ArrayList<TrafficMessageItem>) : TrafficItemBinder {

    /**
     * The constructor list is sorted into a new list, so later changes to the passed ArrayList are
     * not seen here.
     */
    val items : List<TrafficMessageItem> =
        items.sortedWith(SortComparator(TicketDispatcher(3), 3))


    override fun bindMessages(viewHolder: TrafficHeaderViewHolder, position: Int){
        (viewHolder.view as LinearLayout).let { linearlayout->
            linearlayout.removeAllViews()
            // Started after the old views are removed, so that the views inflated below animate
            // in.
            TransitionManager.beginDelayedTransition(linearlayout, null)
            // A position outside items leaves the row empty instead of throwing.
            items.getOrNull(position)?.messages?.forEach { message ->
                val binding = DataBindingUtil.inflate<TrafficInfoBinding>(
                    LayoutInflater.from(linearlayout.context),
                    R.layout.item_traffic_info_message,
                    linearlayout,
                    true
                )
                // The application context is cast to Application because the message view model
                // needs it.
                binding.viewModel = TrafficMessageViewModel2(linearlayout.context.applicationContext as Application, message.toTrafficMessage())
                binding.executePendingBindings()
            }
        }
    }

    /**
     * The holder must be a TrafficFooterViewHolder or the cast throws. items[positon] throws for
     * an out-of-range position, unlike bindMessages.
     */
    override fun bindTransportHeader(
        viewHolder: TrafficItemViewHolder,
        positon: Int,
        expandDirection: ExpandDirection
    ) {

        (viewHolder as TrafficFooterViewHolder).view?.let { mainView: View ->

            TransitionManager.beginDelayedTransition(
                mainView as ViewGroup,
                null
            )
            val transport = items[positon].product

            mainView.findViewById<ImageView>(R.id.icon).let { imageView ->
                transport.transportIcon?.let { imageView.setImageResource(it) } ?: imageView.setImageDrawable(
                    null
                )

                val appContext = AppUtils.getAppContext()
                // Stays null when the transport has no accessibility string resource.
                imageView.contentDescription = transport.transportIconAccessibility?.let{
                    appContext.getString(it)
                }

            }

            mainView.findViewById<TextView>(R.id.text).let { textView ->
                textView.background = transport.transportNameBackground
                textView.text = transport.transportName
                textView.setTextColor(transport.transportNameColor)
            }


            mainView.findViewById<AppCompatImageView>(R.id.arrow).let { imageView ->
                if (imageView.contentDescription == null)
                    // Set only once, on first bind, and then replaced below whenever a direction
                    // is applied.
                    imageView.contentDescription =
                        "${AppUtils.getAppContext().getString(R.string.label_icon)}, ${AppUtils.getAppContext().getString(
                            R.string.expand_view
                        )}"

                // UP or DOWN applies only while the arrow is rotated below zero; NONE always
                // applies; any other case gives null and leaves the arrow untouched. Example: DOWN
                // with rotation -180 gives true, while DOWN with rotation 0 gives null.
                val isExpand = when {
                    (expandDirection == ExpandDirection.DOWN || expandDirection == ExpandDirection.UP) && imageView.rotation < 0 -> true

                    (expandDirection == ExpandDirection.NONE) -> false

                    else -> null
                }

                isExpand?.let { expand ->

                    imageView.contentDescription =
                        "${AppUtils.getAppContext().getString(R.string.label_icon)}, ${if (expand) AppUtils.getAppContext().getString(
                            R.string.expand_view
                        ) else AppUtils.getAppContext().getString(R.string.collapse_view)}"

                    imageView.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)

                    // Expanding animates from -180 to 0 degrees; collapsing animates from 0 to
                    // -180. The start value is fixed, so the current rotation is not used as the
                    // starting point.
                    val rotate = if (expand)
                        180.0f.let { degrees -> Pair(-degrees, 0.0f) }
                    else
                        180.0f.let { degrees -> Pair(0.0f, -degrees) }

                    ObjectAnimator.ofFloat(
                        imageView,
                        View.ROTATION,
                        rotate.first,
                        rotate.second
                    ).let { animator ->
                        animator.duration = 200
                        animator.start()
                    }
                }
            }
        }
    }
}
