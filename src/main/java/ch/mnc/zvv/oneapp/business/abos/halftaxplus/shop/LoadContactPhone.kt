/*
 * Reads the user's contact mobile number. If the user info or the number is missing, the shop
 * shows PhoneNumberMissing and no offers are loaded. Otherwise the formatted number is stored and
 * resetState runs.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import ch.mnc.zvv.oneapp.extensions.StringUtils

class LoadContactPhone(
    private val viewModel: HalftaxPlusShopViewModel,
) {
    operator fun invoke() {
        val phone: String? = viewModel.servicesState.value.userInfo?.contactMobilePhoneNumber
        if (phone == null) {
            viewModel.state.value = ShopStateMarker.PhoneNumberMissing
        } else {
            viewModel.contactPhone.value = StringUtils.formatSwissPhone(phone)
            viewModel.resetState()
        }
    }
}
