/*
 * A bottom-sheet dialog base that always uses the full-screen style and releases any unbinder once
 * destroyed.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.databinding.ViewDataBinding
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetFragment<T : ViewDataBinding> : BottomSheetDialogFragment() {
    var unbinder: Unbinder? = null

    override fun getTheme(): Int {
        return R.style.FullScreenBottomSheetDialog
    }

    /**
     * Final, so subclasses cannot skip the unbind; unbinder may stay null.
     */
    final override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }
}
