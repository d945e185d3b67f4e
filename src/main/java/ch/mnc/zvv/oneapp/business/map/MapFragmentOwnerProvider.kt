package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the store owner of the map fragment's shared view models: the traffic messages (kind 0)
 * and the trip notes (kind 1) both live in the hosting activity, so the map and the screen around
 * it see the same instances.
 */
class MapFragmentOwnerProvider(private val fragment: MapFragment, private val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        0 -> fragment.requireActivity()
        else -> fragment.requireActivity()
    }
}
