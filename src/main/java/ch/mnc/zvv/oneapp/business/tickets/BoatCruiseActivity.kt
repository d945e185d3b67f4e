/*
 * Shows the details of one boat cruise passed in the launching Intent, drawing the screen with
 * Compose inside a ComposeViewBinding2 layout. The header title is read from the cruise item's
 * category, so getCruiseItem runs each time the header is requested and throws if the extra is
 * missing.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.common.ViewModelCreator
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras
import ch.mnc.zvv.oneapp.business.profile.DeferredProvider
import ch.mnc.zvv.oneapp.business.shop.ShopContentLambda
import ch.mnc.zvv.oneapp.models.BoatCruise
import app.databinding.ComposeViewBinding2

class BoatCruiseActivity : BaseActivity2() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so if two threads touch this first at
     * the same moment the creator can run twice.
     */
    val itemLazy: Any = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, DeferredProvider(this, 8), 17)
    )

    override fun getHeaderTitle(): String {
        return getString(getCruiseItem().category.titleRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLinksAddition = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(deepLinksAddition)
        deepLinksAddition.composeView.setContent(
            composableLambdaInstance(244330215, true, ShopContentLambda(this, 5, 0.toByte())) as @Composable () -> Unit
        )
    }

    fun getCruiseItem(): BoatCruise.Item {
        // Intent.extras is null when the Intent carries no extras, and that leads to the null
        // result below.
        val extras = intent.extras
        val item: BoatCruise.Item? = if (extras != null) {
            (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable<Parcelable>("BUNDLE_CRUISE")
            } else {
                IntentBundleExtras.getBoatCruiseItem(extras) as Parcelable?
            }) as BoatCruise.Item?
        } else {
            null
        }
        // Missing extras or a missing BUNDLE_CRUISE entry make the !! throw NullPointerException,
        // and so does getHeaderTitle, which calls this method.
        return item!!
    }
}
