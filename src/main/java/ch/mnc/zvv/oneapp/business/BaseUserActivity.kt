package ch.mnc.zvv.oneapp.business

/** A [BaseActivity2] that may forbid leaving by the back button and shows a loader while working. */
abstract class BaseUserActivity : BaseActivity2() {

    /** Whether the back button closes the screen. */
    open val allowsBackNavigation: Boolean = true

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (allowsBackNavigation) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    fun showLoader() = showLoadingDialog()

    fun hideLoader() = dismissLoadingDialog()
}
