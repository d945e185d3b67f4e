/*
 * Shows a bottom sheet with three actions: change the phone number, change the payment method and
 * open SmartStopActivity. onCreateView adds the requirements view model as a lifecycle observer,
 * binds it and the optional CicoViewModel to the layout, and lets ButterKnife wire the @OnClick
 * handlers. onDestroyView releases those handlers. Each action dismisses the sheet after starting
 * its next step.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.ProductOptionsPaymentMethodsFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.CicoSubmenuBinding
import utils.ContextUtils
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * The view model's default lets the fragment manager re-create the sheet (after a rotation)
 * without it: the binding only holds it.
 */
class CicoSubmenuFragment(
	val viewModel: CicoViewModel? = null,
) : BottomSheetDialogFragment() {

	/**
	 * Koin view model scoped to this fragment, created on the first read of value in onCreateView.
	 */
	val viewModelLazy: Lazy<CicoRequirementsViewModel> = koinViewModel()
	var unbinder: Unbinder? = null

	override fun getTheme(): Int = R.style.AppTheme_Bottom_Sheet

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// register the requirements view model as lifecycle observer
		lifecycle.addObserver(viewModelLazy.value)

		val binding = DataBindingUtil.inflate<CicoSubmenuBinding>(
			inflater, R.layout.cico_submenu, container, false, null)

		binding.setRequirementsViewModel(viewModelLazy.value)

		// May be null when the fragment manager re-creates the sheet through the default
		// constructor.
		binding.setCicoViewModel(viewModel)

		// Setup bindings
		val layoutView = binding.root
		// Kept so that onDestroyView can release the view references ButterKnife binds here.
		unbinder = ButterKnife.bind(this, layoutView)

		return layoutView
	}

	override fun onDestroyView() {
		super.onDestroyView()
		unbinder?.unbind()
	}

	@OnClick
	fun onChangePhoneNumber() {
		startRegisterPhoneActivity(requireActivity())
		dismiss()
	}

	@OnClick
	fun onChangePayment() {
		val activity = requireActivity() as BaseActivity
		// Opens the payment-method sheet only for a certified user; otherwise it shows a toast.
		// The sheet is dismissed in both cases.
		if (viewModelLazy.value.isCertified) {
			val fragment = ProductOptionsPaymentMethodsFragment(null)
			fragment.show(activity.supportFragmentManager, fragment.tag)
		} else {
			ContextUtils.showToast(R.string.cico_not_certified)
		}
		dismiss()
	}

	@OnClick
	fun goToSmartStop() {
		val context: Context = requireActivity()
		val intent = Intent(context, SmartStopActivity::class.java)
		// Passes an empty bundle of extras.
		intent.putExtras(bundleOf())
		context.startActivity(intent)
		dismiss()
	}
}
