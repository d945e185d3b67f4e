/*
 * Callbacks for a RecyclerView item moved with two ints, or swiped at a position.
 */
package ch.mnc.zvv.oneapp.business.common;

public interface ItemTouchCallback {
    void onItemMoved(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i, int i2);

    void onItemSwiped(int pos);
}
