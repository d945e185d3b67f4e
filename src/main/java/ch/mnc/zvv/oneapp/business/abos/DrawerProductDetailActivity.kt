package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.ui.unit.dp
import app.databinding.ActivityGenericComposeViewBinding
import app.support2.getParcelableCompat
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.collections.immutable.persistentListOf

/**
 * Detail screen for one DrawerProduct. Product and traveller come from saved state first,
 * otherwise from the intent, under the same keys.
 */
class DrawerProductDetailActivity : BaseActivity2() {

    lateinit var product: DrawerProduct
    var traveller: Traveller? = null

    /**
     * Only ABO and CHECK_IN_OUT have a title. Every other type gets null.
     */
    override fun getTitleText(): String? {
        return when (product.getType()) {
            ServiceType.ABO -> getString(R.string.abos_details_detail_screen_title_abo)
            ServiceType.CHECK_IN_OUT -> getString(R.string.abos_details_detail_screen_title_ticket)
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority, so a recreated activity keeps what onSaveInstanceState
        // wrote.
        product = savedInstanceState?.getParcelableCompat("BUNDLE_PRODUCT", DrawerProduct::class.java)
            ?: run {
                // The typed getter is only used from API 34 on
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 34) {
                    intent.getParcelableExtra("BUNDLE_PRODUCT", DrawerProduct::class.java)
                } else {
                    val extra = intent.getParcelableExtra<Parcelable>("BUNDLE_PRODUCT")
                    // isInstance turns a parcelable of another type into null.
                    if (DrawerProduct::class.java.isInstance(extra)) extra else null
                }
                // Throws if neither saved state nor the intent holds a DrawerProduct.
                parcelable!! as DrawerProduct
            }

        // traveller may stay null, but intent.extras must exist, or `!!` throws.
        traveller = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT < 33) {
                it.getParcelable<Traveller>("BUNDLE_TRAVELLER")
            } else {
                it.getParcelable("BUNDLE_TRAVELLER", Traveller::class.java)
            }
        } ?: intent.extras!!.let {
            if (Build.VERSION.SDK_INT < 33) {
                it.getParcelable<Traveller>("BUNDLE_TRAVELLER")
            } else {
                it.getParcelable("BUNDLE_TRAVELLER", Traveller::class.java)
            }
        }

        val binding = ActivityGenericComposeViewBinding.inflate(layoutInflater).also {
            setContentBinding(it)
        }

        binding.composeView.setContent {
            // A MonthlyAbo is displayed as a copy with empty holderOrderedDisplayableZones. The
            // field itself stays unchanged, so the saved state keeps the zones.
            val product = (this.product as? MonthlyAbo)?.copy(
                holderOrderedDisplayableZones = persistentListOf(),
            ) ?: this.product
            // Renewing requires a traveller, and requireNotNull throws when none was passed.
            AbosDetailScaffold(
                productHolder = ProductHolderWithPreviewValidity(product),
                statusBarHeight = 0.dp,
                drawerProductDetailScreenModel = DrawerProductDetailScreenModel(
                    onRefundTransportItem = { product ->
                        RefundProductUseCase.handleProductRefund(
                            context = this,
                            product = product,
                            isSwissPass = null,
                            isSwissPassCarteBlanche = null,
                        )
                    },
                    onRenewTransportItem = { product, _ ->
                        RenewProductUseCase.handleProductRenewCompose(
                            context = this,
                            product = product,
                            traveller = requireNotNull(traveller),
                            firstRenewalIndex = 0,
                        )
                    },
                    type = when (product.getType()) {
                        // Only CHECK_IN_OUT maps to TICKET. Everything else, including a null
                        // type, is shown as ABO.
                        ServiceType.CHECK_IN_OUT -> DrawerProductDetailType.TICKET
                        else -> DrawerProductDetailType.ABO
                    },
                    refundedInformationAction = null,
                ),
            )
        }
    }

    /**
     * Both values are stored so onCreate can restore them without relying on the intent. A null
     * traveller is stored as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("BUNDLE_PRODUCT", product)
        outState.putParcelable("BUNDLE_TRAVELLER", traveller)
    }
}
