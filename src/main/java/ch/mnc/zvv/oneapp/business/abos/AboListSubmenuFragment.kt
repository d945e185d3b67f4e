/*
 * Bottom sheet with actions for one product, built from the "DrawerProduct" and "ARG_TRAVELLER"
 * arguments. When the product's refund data is an abo, its Leistung drives the PDF overview,
 * refund and renew actions. Long-running work is attached to the host BaseActivity as jobs.
 * Refunds branch on refundability and validity. A product that is not an abo is refunded as a
 * Ticket.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.databinding.DrawerProductBinding
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.profile.KukoActivity
import ch.mnc.zvv.oneapp.extensions.launchWithLoader
import app.offer.showMessageDialogWithResource
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.extensions.startLeistung
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class AboListSubmenuFragment : BottomSheetDialogFragment() {

    var unbinder: Unbinder? = null

    lateinit var traveller: Traveller

    lateinit var product: DrawerProduct

    override fun getTheme(): Int = R.style.TransparentDialogTheme

    val repository: Lazy<NovaLeistungRepository> = AppHelpers.lazyResolve(NovaLeistungRepository::class.java)

    /**
     * Null when the refund data is not an abo, so the abo-only actions then do nothing.
     */
    fun getAbo(): Leistung? = (product.productRefund as? ProductRefund.Abo)?.asLeistung

    /**
     * Runs PdfOverviewCoroutine in the activity's lifecycleScope behind a loader, with the abo's
     * leistungsId as first id and customNodeId as second. Because the job uses the activity's
     * scope, it can outlive this sheet after dismiss. Nothing happens without an abo or a
     * leistungsId.
     */
    fun downloadPdf(customNodeId: String) {
        val activity = requireActivity() as BaseActivity
        getAbo()?.let { abo ->
            abo.leistungsId?.let { abotoAlculatePrice ->
                activity.attachJob(activity.lifecycleScope.launchWithLoader(action = { PdfOverviewCoroutine(activity, this@AboListSubmenuFragment, abotoAlculatePrice, customNodeId)() }, completion = AboNavigationAction(activity, 0)), null)
            }
        }
    }

    /** Tries the bonus pass flex overview of [leistungsId] again. */
    fun launchBonusPassFlexDetailsCoroutine(leistungsId: String) = downloadPdf(leistungsId)

    @OnClick(R.id.aboActionBonusPassFlexPdfOverview)
    fun onAboBonusPassFlexPdfOverview() {
        dismiss()
        getAbo()?.let {
            it.leistungsId?.let { customNodeId ->
                downloadPdf(customNodeId)
            }
        }
    }

    @OnClick(R.id.aboActionRefund)
    fun onAboRefund() {
        val leistung = getAbo()
        if (leistung != null) {
            dismiss()

            val activity = requireActivity() as BaseActivity
            // A non-refundable abo only shows an info dialog.
            if (!leistung.eSavRefundable) {
                showMessageDialogWithResource(activity, R.string.tickets_details_refund_info)
                return
            }


            // A pass whose validity lies in the future is refunded directly, while any other one
            // first goes to the screen that asks for a reason.
            if (leistung.validity == Leistung.Validity.Future) {
                (product.productRefund as? ProductRefund.Abo)?.let {
                    activity.attachJob(activity.lifecycleScope.launch {
                        AboRefundCoroutine(it, activity)()
                    }, null)
                }
            } else {
                (product.productRefund as? ProductRefund.Abo)?.let {
                    AboRefundReasonActivity.start(requireActivity(), it, traveller = traveller)
                }
            }

        } else {
            // Without an abo, only a wrapped Ticket can be refunded, and this branch keeps the
            // sheet open.
            val ticket = product.wrappedProduct as? Ticket ?: return
            val activity = requireActivity() as BaseActivity
            activity.attachJob(lifecycleScope.launch {
                refundOfferCoroutine(ticket, activity, this@AboListSubmenuFragment)
            }, null)
        }
    }

    @OnClick(R.id.aboActionRenew)
    fun onAboRenew() {
        getAbo()?.let {
            val activity = requireActivity() as BaseActivity
            activity.startLeistung(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the caller did not pass the product.
        product = BundleCompat.getParcelable(requireArguments(), "DrawerProduct", DrawerProduct::class.java)!!
        val arguments = requireArguments()
        // From API 33 the typed getParcelable overload is used, and older versions fall back to
        // the untyped one.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("ARG_TRAVELLER")
        } else {
            arguments.getParcelable("ARG_TRAVELLER", Traveller::class.java)
        }
        // Throws if the argument is missing or is not a Traveller.
        traveller = parcelable!! as Traveller
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DrawerProductBinding.inflate(inflater, container, false).apply {
            unbinder = ButterKnife.bind(this@AboListSubmenuFragment, root)

            // Traveller info is shown only for the main traveller and only for abo products.
            product = DrawerProductItem(
                this@AboListSubmenuFragment.product,
                traveller.isMain && this@AboListSubmenuFragment.product.isAbo() /*showTravellerInfo*/
            )
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder?.unbind()
    }

    @OnClick(R.id.action_kuko)
    fun onKuko() {
        dismiss()
        context?.let {
            val intent = Intent(it, KukoActivity::class.java)
            intent.putExtras(bundleOf())
            it.startActivity(intent)
        }
    }

}
