/*
 * Drives card-number entry: onCardNumberChanged strips the text to digits, matches it against
 * cached BIN ranges for the payment's available card types, and stores the result as a
 * CardPaymentDetails in AppState. That object then drives PaymentViewModel (check start, CVV
 * dialog state) and CardNumberViewModel LiveData, which observers registered in onActivityCreated
 * and onCreateOptionsMenu apply to the views and menu. onCreateView binds the lateinit views,
 * onViewCreated creates the CardScanController and adds scannerVisible sources, and onDestroyView
 * removes them again. The scanner menu item launches scanning through that controller.
 */
package app.cardscan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import app.bincache.BinRangeCache
import app.bincache.BinRangePreferences
import app.binrange.BinMatch
import app.binrange.BinRange
import app.compose.utils.FileChooserCallback
import app.creditcard.MenuItemVisibilityObserver
import app.creditcard.MultiCaseCallback
import app.payment.ui.CardPaymentDetails
import app.payment.ui.CardTypeInfo
import app.payment.ui.PaymentViewModel
import app.payment5.InputViewModel
import app.state.AppState
import app.util.AppHelpers

import ch.datatrans.payment.R
import ch.datatrans.payment.creditcard.DateAutofillEditText
import ch.datatrans.payment.creditcard.PlaceholderTextField
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.api.tokenization.PCIPTokenizationRegistry

import io.card.payment.CardIOActivity

class CardNumberFragment : Fragment() {
    val inputViewModel: InputViewModel by activityViewModels()
    val paymentViewModel: PaymentViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val cardNumberViewModel: CardNumberViewModel by viewModels()

    lateinit var input: PlaceholderTextField
    lateinit var logosView: LinearLayout
    lateinit var logoMessageView: TextView

    /**
     * Zero-pads the month and keeps the last two characters of the year: setExpiry(3, 2027) stores
     * "0327", while setExpiry(12, 5) stores "125" because "5".takeLast(2) is "5".
     */
    fun setExpiry(month: Int, year: Int) {
        paymentViewModel
        AppState.expiryDetails.expiry = "%02d%s".format(month, "$year".takeLast(2))
    }

    fun onCardNumberChanged(string: String, complete: Boolean) {
        val binRangePreferences = BinRangePreferences(requireContext())
        BinRangeCache(binRangePreferences, fileChooserCallback = FileChooserCallback(requireContext()))
        // Every non-digit is dropped before matching, so "4111 1111" becomes "41111111".
        val digitsOnly = Regex("[^0-9]").replace(string, "")
        val viewModel = paymentViewModel
        val types = viewModel.availableCards
        // The parsed BIN ranges are cached once per process
        if (BinRangeCache.cachedRanges == null) {
            BinRangeCache.cachedRanges = BinRangeCache.parseRanges(
                    binRangePreferences.sharedPreferences.getString("BIN_RANGES_PREFERENCES_KEY", null)
            )
        }
        // Only ranges whose card type is among the payment's available cards take part; the `!!`
        // relies on the branch above having filled the cache.
        val ranges: List<BinRange> = BinRangeCache.cachedRanges!!
                .filter { range -> types.contains(range.cardType) }
        val matches: List<BinRange> = if (digitsOnly.isNotEmpty()) {
            // At most the first nine digits are parsed, which keeps the value below Int.MAX_VALUE
            // (999,999,999 < 2,147,483,647). Each range is paired with that one value.
            ranges.map { range -> range to digitsOnly.substring(0, minOf(9, digitsOnly.length)).toInt() }
                    .map { (range, value) ->
                        val prefixMatch = BinRange.pad(range.low, '0') <= BinRange.pad(value, '9') &&
                                BinRange.pad(value, '0') <= BinRange.pad(range.high, '9')
                        // fullMatch can only be true when prefixMatch is, and it additionally
                        // requires the comparisons with the pad characters swapped. Non-prefix
                        // matches are dropped, and the rest are split into full and prefix-only
                        // lists.
                        BinMatch(
                                prefixMatch = prefixMatch,
                                fullMatch = prefixMatch &&
                                        BinRange.pad(range.low, '9') <= BinRange.pad(value, '0') &&
                                        BinRange.pad(value, '9') <= BinRange.pad(range.high, '0'),
                                range = range
                        )
                    }
                    .filter(BinMatch::prefixMatch)
                    .partition(BinMatch::fullMatch)
                    .let { (fullMatches, prefixMatches) ->
                        if (fullMatches.isNotEmpty()) {
                            // Keep the most specific full match
                            val best = fullMatches.reduce { acc, match ->
                                when {
                                    // All items reduced here are full matches, so the second
                                    // branch decides. The accumulated match survives only when its
                                    // range differs from and lies inside the next one, so the
                                    // narrower range wins whatever the order: acc 411111–411119
                                    // beats 400000–499999. On equal or partly overlapping ranges,
                                    // the later match replaces it.
                                    !acc.fullMatch -> acc.takeIf { acc.prefixMatch && !match.prefixMatch }
                                    match.fullMatch -> acc.takeIf {
                                        acc.range != match.range &&
                                                acc.range.low >= match.range.low && acc.range.high <= match.range.high
                                    }
                                    else -> acc
                                } ?: match
                            }
                            // Prefix-only matches whose range encloses the chosen full match are
                            // discarded. The best full match is appended last, and non-enclosing
                            // prefix ranges stay as alternatives.
                            prefixMatches.filterNot { prefix ->
                                best.range.low >= prefix.range.low && best.range.high <= prefix.range.high
                            }.toMutableList().apply { add(best) }
                        } else prefixMatches
                    }
                    .map(BinMatch::range)
        } else ranges
        // With no digits typed, every filtered range is passed on unmatched.
        val cardDetails = CardPaymentDetails(digitsOnly, CardTypeInfo(matches))
        AppState.cardDetails = cardDetails
        // `&&` binds tighter than `||`: the check starts when numberValid is true, or when the
        // number is complete and the caller reports it complete.
        if (cardDetails.numberValid.value == true || cardDetails.isComplete() && complete) {
            viewModel.startCheck(check = true)
        }
        if (cardDetails.isComplete()) {
            // For a complete number, the matched type's CVV length is stored and posted.
            // paymentResult receives whether any CVV digits are expected.
            val cvvLength = cardDetails.cardTypeInfo.cvvLength
            AppState.parameters.cvvLength = cvvLength
            viewModel.dialogState.postValue(cvvLength)
            viewModel.paymentResult.postValue(cvvLength > 0)
            // cvvOptional is only overwritten when the method type and its flag are non-null;
            // otherwise the previous value stays.
            cardDetails.cardTypeInfo.methodType?.isCvvOptional?.let { cvvOptional -> AppState.parameters.cvvOptional = cvvOptional }
        }
        // This reads back the details object assigned to AppState above.
        val numberModel = AppState.cardDetails
        val cardViewModel = cardNumberViewModel
        val typeInfo = numberModel.cardTypeInfo
        cardViewModel.number.postValue(numberModel.number)
        // Both are null for an empty lengthRange, in which case the previous limits are kept.
        val minLength = typeInfo.cardType.lengthRange.minOrNull()
        val maxLength = typeInfo.cardType.lengthRange.maxOrNull()
        // Each value is posted only when it differs from the current value, to avoid redundant
        // observer calls. postValue is asynchronous, so .value may not yet reflect a pending post.
        if (minLength != null && minLength != cardViewModel.minLength.value) {
            cardViewModel.minLength.postValue(minLength)
        }
        if (maxLength != null && maxLength != cardViewModel.maxLength.value) {
            cardViewModel.maxLength.postValue(maxLength)
        }
        if (cardViewModel.cardLogos.value != typeInfo.logos) {
            cardViewModel.cardLogos.postValue(typeInfo.logos)
        }
        if (cardViewModel.cvvRequired.value != typeInfo.cvvRequired) {
            cardViewModel.cvvRequired.postValue(typeInfo.cvvRequired)
        }
        if (cardViewModel.cvvLength.value != numberModel.cvvLength.value) {
            cardViewModel.cvvLength.postValue(numberModel.cvvLength.value)
        }
        // complete and nextEnabled are posted on every call, without comparison.
        cardViewModel.complete.postValue(numberModel.isComplete())
        cardViewModel.nextEnabled.postValue(numberModel.nextEnabled)
    }

    /**
     * Each logo id of the current step is paired with the child view at the same index. A null
     * list shows every logo except NO_LOGO; otherwise only the listed ids are visible.
     */
    fun updateLogos(list: List<Int>?) {
        paymentViewModel.currentStep.value?.forEachIndexed { index, logo ->
            val child = logosView.getChildAt(index)
            child.visibility = if (list == null && logo != CardTypeInfo.NO_LOGO ||
                    list != null && list.contains(logo)) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inputViewModel.setInputEnabled(inputEnabled = true)
        val title = getString(R.string.datatrans_sdk_credit_card_number_input_title)
        inputViewModel.setTitle(title)
        // Observers are bound to viewLifecycleOwner, so LiveData drops them when the view is
        // destroyed.
        cardNumberViewModel.cardLogos.observe(viewLifecycleOwner, CardNumberObserver(this, 1))
        cardNumberViewModel.minLength.observe(viewLifecycleOwner, CardNumberObserver(this, 2))
        cardNumberViewModel.maxLength.observe(viewLifecycleOwner, CardNumberObserver(this, 3))
        cardNumberViewModel.number.observe(viewLifecycleOwner, CardNumberObserver(this, 4))
        cardNumberViewModel.cvvRequired.observe(viewLifecycleOwner, CardNumberObserver(this, 5))
        cardNumberViewModel.cvvLength.observe(viewLifecycleOwner, CardNumberObserver(this, 6))
        paymentViewModel.currentStep.observe(viewLifecycleOwner, CardNumberObserver(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this flag, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        requireActivity().menuInflater.inflate(R.menu.dtpl_credit_card_number_fragment, menu)
        val nextItem = menu.findItem(R.id.next)
        val scannerItem = menu.findItem(R.id.scanner)
        // The next and scanner items are shown or hidden from view-model LiveData, bound to the
        // view lifecycle.
        cardNumberViewModel.nextEnabled.observe(viewLifecycleOwner, MenuItemVisibilityObserver(nextItem, 2))
        cardNumberViewModel.complete.observe(viewLifecycleOwner, MultiCaseCallback(2, nextItem, this))
        cardNumberViewModel.scannerVisible.observe(viewLifecycleOwner, MenuItemVisibilityObserver(scannerItem, 1))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        inflater.inflate(
                R.layout.dtpl_credit_card_number_fragment,
                viewGroup, false
        ).apply {
            // These lateinit views must be set here before onResume and updateLogos use them.
            input = findViewById(R.id.credit_card_number_input)
            logosView = findViewById(R.id.credit_card_logos)
            logoMessageView = findViewById(R.id.credit_card_logo_message)
            // Two delayed actions are scheduled on the input view, at 400 ms and at 1000 ms after
            // inflation.
            input.postDelayed(DelayedAction(this@CardNumberFragment, 1), 400L)
            AppHelpers.postAfterDelay(input, 1000L)
            // The expiry and CVV autofill fields report changes through CardTextWatcher instances
            // 0 and 1.
            findViewById<DateAutofillEditText>(R.id.credit_card_date_autofill_dummy).apply {
                setDate(true)
                addTextChangedListener(CardTextWatcher(this@CardNumberFragment, 0))
            }
            findViewById<AppCompatEditText>(R.id.credit_card_cvv_autofill_dummy).apply {
                addTextChangedListener(CardTextWatcher(this@CardNumberFragment, 1))
            }
            return this
        }
    }

    override fun onDestroy() {
        val window = requireActivity().window
        // Hides the soft keyboard through the window insets controller; it runs before super while
        // the activity is still reachable.
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cardNumberViewModel.apply {
            // MediatorLiveData.addSource throws when a source is added again with a different
            // observer. onViewCreated adds new VisibilityObserver instances each time, so both
            // sources must be removed here.
            scannerVisible.removeSource(creditCardScannerHelper.scanEnabled)
            scannerVisible.removeSource(nextEnabled)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.next -> {
            val viewModel = paymentViewModel
            // Throws IllegalStateException if the stored card details are not complete when next
            // is selected.
            check(AppState.cardDetails.isComplete())
            viewModel.startCheck(check = false)
            true
        }
        R.id.scanner -> {
            cardNumberViewModel.creditCardScannerHelper.let { cardNumberScanner ->
                if (cardNumberScanner.scanRequested) {
                    val request = IntentSenderRequest(cardNumberScanner.intentSender, null, 0, 0)
                    cardNumberScanner.googlePayLauncher.launch(request)
                } else if (cardNumberScanner.googlePayEnabled) {
                    val fragment = cardNumberScanner.fragment
                    val intent = Intent(fragment.requireContext(), CardIOActivity::class.java)
                    // These card.io extras require the expiry, suppress manual entry, the logo and
                    // the confirmation screen, keep the app theme and set the guide colour.
                    intent.putExtra("io.card.payment.requireExpiry", true)
                    intent.putExtra("io.card.payment.suppressManual", true)
                    intent.putExtra("io.card.payment.hideLogo", true)
                    intent.putExtra("io.card.payment.suppressConfirmation", true)
                    intent.putExtra("io.card.payment.keepApplicationTheme", true)
                    intent.putExtra(
                            "io.card.payment.guideColor",
                            ContextCompat.getColor(fragment.requireContext(), R.color.dtpl_scan_guide)
                    )
                    cardNumberScanner.cardIoLauncher.launch(intent)
                }
                // The item counts as handled even when neither launch happens.
                true
            }
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Attached in onResume because input is only bound once onCreateView has run.
        input.setAfterTextWatcher(CardNumberWatcher(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardNumberViewModel.apply {
            val context = requireContext()
            paymentViewModel
            val cardDetails = AppState.cardDetails
            complete.postValue(cardDetails.isComplete())
            nextEnabled.postValue(cardDetails.nextEnabled)
            // The testing flag comes from the active transaction if there is one, otherwise from
            // the tokenization, and is false when both are absent.
            val testing = if (TransactionRegistry.transaction != null) {
                TransactionRegistry.transaction?.options?.isTesting ?: false
            } else {
                PCIPTokenizationRegistry.tokenization?.options?.isTesting ?: false
            }
            // A new controller is created for each view and stored on the view model, running in
            // the view model's coroutine scope.
            creditCardScannerHelper = CardScanController(viewModelScope, this@CardNumberFragment, testing)
            // scannerVisible is recomputed whenever scan availability or nextEnabled changes.
            scannerVisible.addSource(creditCardScannerHelper.scanEnabled, VisibilityObserver(this, context, 0))
            scannerVisible.addSource(nextEnabled, VisibilityObserver(this, context, 1))
        }
    }
}
