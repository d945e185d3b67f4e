package ch.mnc.zvv.oneapp.business.talrivan.add

import ch.mnc.zvv.oneapp.models.CommuterRoute

/**
 * Saves the route built from the current inputs, inserting it when new and updating it when
 * editing. The result is emitted to the close events, a failure to the save events.
 */
suspend fun AddRouteViewModel.saveRoute(vm: AddRouteViewModel) {
    try {
        // True while saving; only a successful save sets it back to false.
        vm.errorEvents.emit(true)
        // Any required input that is still null makes the !! throw a NullPointerException, handled
        // below.
        val route = CommuterRoute(
            // Just overwrite the previous route, if it exists, meaning we are in edit mode
            vm.route?.id ?: "",
            vm.origin.value!!,
            vm.destination.value!!,
            vm.via.value,
            vm.checkedDays.value ?: listOf(),
            vm.outwardOnly.value,
            vm.outwardDeparture.value!!,
            vm.outwardDuration.value!!,
            vm.route?.returnId,
            vm.returnDeparture.value,
            vm.returnDuration.value,
            vm.route?.paused ?: false
        )
        // Update the stored route if an edit is done, otherwise insert a new one
        if (vm.route == null) {
            vm.closeEvents.emit(vm.repository.value.addRoute(route))
        } else {
            vm.closeEvents.emit(vm.repository.value.updateRoute(route))
        }
        vm.errorEvents.emit(false)
    } catch (e: NullPointerException) {
        // A missing input emits null rather than a message.
        vm.saveEvents.emit(null)
        e.toString()
    } catch (e: Exception) {
        // Other failures, such as from the repository, emit their message, which may itself be
        // null.
        vm.saveEvents.emit(e.message)
        e.toString()
    }
}
