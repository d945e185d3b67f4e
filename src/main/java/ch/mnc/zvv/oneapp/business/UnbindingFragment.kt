package ch.mnc.zvv.oneapp.business

import butterknife.Unbinder

/**
 * Base class for all fragments - linked to butterknife and will unbind the views automatically.
 */
open class UnbindingFragment : androidx.fragment.app.Fragment() {

    /** Backed by Butterknife. */
    var unbinder: Unbinder? = null

    /** Cleanup. */
    override fun onDestroy() {
        super.onDestroy()
        // Does nothing when no views were bound, because unbinder is still null.
        unbinder?.unbind()
    }
}
