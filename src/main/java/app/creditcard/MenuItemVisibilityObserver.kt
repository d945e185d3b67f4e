package app.creditcard

import android.view.MenuItem

import androidx.lifecycle.Observer

/**
 * Observe visibility of a [MenuItem]. Any LiveData that is connected to this observer
 * must emit a non-null value indicating if the menu item should be displayed or not.
 */
class MenuItemVisibilityObserver(private val item: MenuItem, private val kind: Int) : Observer<Boolean> {
    /**
     * Every kind sets visibility the same way; a null emission throws NullPointerException at the
     * !! operator.
     */
    override fun onChanged(t: Boolean) {
        when (kind) {
            0 -> {
                item.isVisible = t!!
            }
            1 -> {
                item.isVisible = t!!
            }
            else -> {
                item.isVisible = t!!
            }
        }
    }
}
