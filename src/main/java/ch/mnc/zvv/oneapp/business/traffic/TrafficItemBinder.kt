package ch.mnc.zvv.oneapp.business.traffic

/**
 * Binds the rows of an AccordionView: one header per item and the messages below the selected one.
 */
interface TrafficItemBinder {
    fun bindMessages(viewHolder: TrafficHeaderViewHolder, position: Int)

    fun bindTransportHeader(viewHolder: TrafficItemViewHolder, positon: Int, expandDirection: ExpandDirection)
}
