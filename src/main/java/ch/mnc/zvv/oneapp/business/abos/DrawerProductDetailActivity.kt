/*
 * Shows the details of one drawer product, optionally with its traveller. onCreate restores both
 * from saved state, or else from the launching intent, under the keys BUNDLE_PRODUCT and
 * BUNDLE_TRAVELLER. onSaveInstanceState writes them back under those same keys so a recreated
 * activity finds them. The screen is then rendered in Compose with two remembered actions for the
 * product.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.remember
import app.databinding.ActivityGenericComposeViewBinding
import androidx.core.os.BundleCompat
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.Traveller

class DrawerProductDetailActivity : BaseActivity2() {

    /**
     * lateinit: getTitleText reads product, so it works only after onCreate has assigned it; an
     * earlier read throws.
     */
    lateinit var product: DrawerProduct
    var traveller: Traveller? = null

    /**
     * Only ABO and TICKET have a title. Every other type gets null.
     */
    override fun getTitleText(): String? {
        return when (product.type) {
            ServiceType.ABO -> getString(R.string.abos_details_detail_screen_title_abo)
            ServiceType.TICKET -> getString(R.string.abos_details_detail_screen_title_ticket)
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over the intent, so a recreated activity keeps the product it had even
        // if the intent differs.
        product = savedInstanceState?.let { BundleCompat.getParcelable(it, "BUNDLE_PRODUCT", DrawerProduct::class.java) }
            ?: run {
                // The typed getter is only used from API 34 on
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // On API 34 and later, the typed getter returns null when the extra is not a
                    // DrawerProduct.
                    intent.getParcelableExtra("BUNDLE_PRODUCT", DrawerProduct::class.java)
                } else {
                    // On older APIs the extra is read untyped and kept only if it is a
                    // DrawerProduct instance, matching the typed behaviour.
                    val extra = intent.getParcelableExtra<Parcelable>("BUNDLE_PRODUCT")
                    if (DrawerProduct::class.java.isInstance(extra)) extra else null
                }
                // Throws when the extra is missing or has the wrong type, so callers must always
                // pass a DrawerProduct.
                parcelable!! as DrawerProduct
            }

        // A null traveller in saved state falls back to the intent; the intent must carry extras
        // or !! throws, though the traveller itself may be absent.
        traveller = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable<Traveller>("BUNDLE_TRAVELLER")
            } else {
                it.getParcelable("BUNDLE_TRAVELLER", Traveller::class.java)
            }
        } ?: intent.extras!!.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable<Traveller>("BUNDLE_TRAVELLER")
            } else {
                it.getParcelable("BUNDLE_TRAVELLER", Traveller::class.java)
            }
        }

        val binding = ActivityGenericComposeViewBinding.inflate(layoutInflater).also {
            setContentBinding(it)
        }

        // The action objects are remembered so recomposition reuses them instead of creating new
        // ones.
        binding.composeView.setContent {
            // The first action opens the product's submenu, the second orders it again.
            DrawerProductDetail.DrawerProductDetailScreen(
                traveller,
                product,
                remember { ProductDetailAction(this, 0) },
                remember { ProductDetailAction(this, 1) },
            )
        }
    }

    /**
     * Writes both values under the same keys that onCreate reads first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("BUNDLE_PRODUCT", product)
        outState.putParcelable("BUNDLE_TRAVELLER", traveller)
    }
}
