/*
 * Looks up the main traveller and publishes it in phoneNumberState.
 */
package ch.mnc.zvv.oneapp.business.profile

internal suspend fun ProfileViewModel6.loadTraveller() {
    val phoneNumber = travellerRepository.findMainTraveller()
    phoneNumberState.value = phoneNumber
}
