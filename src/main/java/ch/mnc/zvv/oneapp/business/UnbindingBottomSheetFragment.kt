package ch.mnc.zvv.oneapp.business

import butterknife.Unbinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base class for all BottomSheetDialogFragment fragments - linked to butterknife and will unbind the views automatically.
 */
@Suppress("TooManyFunctions")
open class UnbindingBottomSheetFragment : BottomSheetDialogFragment() {

    /** Backed by Butterknife. */
    var unbinder: Unbinder? = null

    /** Cleanup. */
    override fun onDestroy() {
        super.onDestroy()
        // Stays a no-op until a subclass assigns unbinder.
        unbinder?.unbind()
    }
}
