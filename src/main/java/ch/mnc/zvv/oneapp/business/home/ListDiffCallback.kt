/*
 * A DiffUtil callback with two modes, chosen by constructor. The public two-list constructor
 * selects mode 0 for lists of ListItemWrapper, and the CountryPickerViewState constructor selects
 * mode 1 for lists of Country. Mode 0 matches items by their wrapped value. Mode 1 uses iso2 for
 * both identity and contents, so a country whose other fields change is never reported as changed.
 * List sizes are computed the same way in both modes.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.recyclerview.widget.DiffUtil
import app.country.Country
import me.ibrahimsn.lib.internal.ui.CountryPickerViewState

class ListDiffCallback private constructor(
    private val type: Int,
    private val oldList: ArrayList<Any?>,
    private val newList: List<Any?>
) : DiffUtil.Callback() {

    /**
     * Copies oldList into a new ArrayList, so changes the caller later makes to its list do not
     * affect the diff. The mode-1 constructor keeps the ArrayList it is given.
     */
    constructor(oldList: List<Any?>, newList: List<Any?>) : this(0, ArrayList(oldList), newList)

    /**
     * The CountryPickerViewState argument only selects mode 1 and is not stored.
     */
    constructor(
        cloud: CountryPickerViewState,
        oldList: ArrayList<Any?>,
        newList: List<Any?>
    ) : this(1, oldList, newList)

    override fun getOldListSize(): Int {
        when (type) {
            0 -> {
                return oldList.size
            }

            else -> return oldList.size
        }
    }

    override fun getNewListSize(): Int {
        when (type) {
            0 -> {
                return newList.size
            }

            else -> return newList.size
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (type) {
            0 -> {
                val oldWrapper = oldList.get(oldItemPosition) as ListItemWrapper
                val newWrapper = newList.get(newItemPosition) as ListItemWrapper

                // Two placeholder entries never count as the same item
                if (oldWrapper.value == EmptyHolder && newWrapper.value == EmptyHolder) {
                    return false
                }

                return (oldList[oldItemPosition] as ListItemWrapper).value ==
                        (newList[newItemPosition] as ListItemWrapper).value
            }

            else -> return (oldList[oldItemPosition] as Country).iso2 ==
                    (newList[newItemPosition] as Country).iso2
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (type) {
            // ListItemWrapper.equals compares wrapped values, so this agrees with areItemsTheSame
            // except for placeholders. Two EmptyHolder wrappers are different items, yet their
            // contents are equal.
            0 -> return oldList[oldItemPosition] == newList[newItemPosition]

            else -> {
                return (oldList[oldItemPosition] as Country).iso2 ==
                        (newList[newItemPosition] as Country).iso2
            }
        }
    }
}
