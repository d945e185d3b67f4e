package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.Stop

// Runs the trip search with the current stops and timetable options; the via stop is only sent when enabled.
private suspend fun TimetableViewModel.TimetableSearchCoroutine(birthdate: Long?, hasHalffare: Boolean?, org: Stop, dst: Stop, optionsVia: Boolean, via: String?, options: TimetableOptions, scrollDirectionBefore: Boolean?) =
    tripRepository.searchTrips(
        birthdate, hasHalffare,
        org.hafasId!!, dst.hafasId!!, if (optionsVia) via else null,
        travelTime.get(), departByEnabled.get(),
        options.optionsBaim, options.optionsMobilityWithout, options.optionsMobilityWith,
        options.optionsNoChange, options.optionsCheapest,
        blacklistedPtmodes = emptySet(), ttTypes = options.transportMeansOptions.transportMeansValue?.toString(),
        context = if (scrollDirectionBefore == true) scrBack else if (scrollDirectionBefore == false) scrFront else null
    )
