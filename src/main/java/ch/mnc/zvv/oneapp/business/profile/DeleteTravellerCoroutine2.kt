/*
 * Deletes the edited traveller by uuid through the DAO, then finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.profile

internal suspend fun EditTravellerActivity.deleteTraveller() {
    val vm = viewModel
    val repository = vm.travellerRepository
    val uuid = vm.traveller.uuid
    repository.travellerDao.deleteByUuid(uuid)
    this.finish()
}
