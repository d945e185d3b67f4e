/*
 * Shows the user's multicards as swipeable ViewPager2 pages with tabs, and can jump to one card
 * identified by its transaction access token. The token arrives either from the starting intent or
 * from a GoToMulticardFromTicketEvent, and is stored in viewModel.statusLiveData. Each change of
 * that value runs scrollToSavedToken, which searches pagerAdapter.multicards for the token. On a
 * match it moves the pager there and clears the token. Card lists from viewModel.multicards are
 * handed to MyMulticardsCallback.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding.TabPagerBinding
import org.greenrobot.eventbus.Subscribe
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.home.HomePagerTransformer
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.helpers.GoToMulticardFromTicketEvent
import ch.mnc.zvv.oneapp.helpers.GoToTicketFromMulticardEvent
import ch.mnc.zvv.oneapp.repository.TicketRepository
import com.google.android.material.tabs.TabLayoutMediator
import di.resolve
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyMulticardsActivity : BaseActivity2() {

    val viewModel by viewModel<MulticardStatusViewModel>()
    /**
     * Built at construction time. scrollToSavedToken reads its multicards list to find the page
     * index.
     */
    val pagerAdapter = MulticardPagerAdapter(this)
    val lazyRepository = resolve(TicketRepository::class.java)

    override fun getToolbarTitle(): String = getString(R.string.mny_multicards)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<TabPagerBinding>(layoutInflater, R.layout.activity_my_multicards, null, false)
        setContentBinding(binding)
        with(binding) {

            // With saving off, the pager does not restore its own page position after recreation.
            pager.isSaveEnabled = false
            pager.adapter = pagerAdapter
            // Keeps three pages on each side of the current one alive.
            pager.offscreenPageLimit = 3

            // Configure TabLayout
            TabLayoutMediator(
                tabs,
                pager
            ) { _, _ -> }.attach()

            // These two dimensions are passed to HomePagerTransformer, which lays out the
            // neighbouring pages around the current one.
            val currentItemHorizontalMarginPx = pager.resources.getDimensionPixelOffset(R.dimen.viewpager_current_item_horizontal_margin)
            val nextItemVisibilityPx = pager.resources.getDimensionPixelOffset(R.dimen.viewpager_next_item_visibility)
            pager.setPageTransformer(HomePagerTransformer(nextItemVisibilityPx, currentItemHorizontalMarginPx, pager, 1))

            // Set before the observers are attached, so the first observation already sees the
            // token. It is null if the intent has no such extra.
            viewModel.statusLiveData.value = intent.getStringExtra("BUNDLE_MFK_TAT_TO_SCROLL_TO")

            // Each emitted list goes to a new MyMulticardsCallback for this activity.
            viewModel.multicards.observe(this@MyMulticardsActivity) {
                MyMulticardsCallback(this@MyMulticardsActivity, 0).invoke(it)
            }
            // Fires on every token change, including the null written back by scrollToSavedToken.
            viewModel.statusLiveData.observe(this@MyMulticardsActivity) {
                scrollToSavedToken()
            }
        }
    }

    /**
     * Example: with cards holding tokens A, B and C and a stored value of B, index is 1. The pager
     * jumps to page 1 without animation and the value is cleared. With no match it returns early
     * and keeps the value.
     */
    fun scrollToSavedToken() {
        val index = pagerAdapter.multicards.indexOfFirst { multicard ->
            multicard.transactionAccessToken == viewModel.statusLiveData.value
        }.takeUnless { i ->
            i == -1
        } ?: return

        (binding as TabPagerBinding?)?.pager?.setCurrentItem(index, false)
        // Clearing marks the jump as done, which triggers the observer once more.
        viewModel.statusLiveData.value = null
    }

    @Subscribe
    override fun onGoToMulticardFromTicketEvent(event: GoToMulticardFromTicketEvent) {

        // The trip sheet is dismissed before the token is set, and the statusLiveData observer
        // then scrolls to the card.
        tripLazy.value.dismissAllowingStateLoss()
        viewModel.statusLiveData.value = event.multicardTransactionAccessTokenToScrollTo
    }

    @Subscribe
    fun onGoToTicketFromMulticardEvent(event: GoToTicketFromMulticardEvent) {

        // Passes the ticket uuid from the event on to showTicketInDrawer.
        showTicketInDrawer(6, this, event.uuidToScrollTo, false)
    }

    @OnClick
    fun onPurchase() {
        // Opens the multicard shop with an empty extras bundle.
        val intent = Intent(this, ShopMulticardsActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }
}
