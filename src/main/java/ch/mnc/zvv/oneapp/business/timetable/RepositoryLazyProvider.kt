/*
 * Resolves a repository from the activity's Koin scope each time it is invoked. It passes no
 * qualifier and no parameters. Index 0 gives TripRepository and any other index gives
 * TravellerRepository. The opt-in at file level covers Koin's internal scope API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import org.koin.android.ext.android.getKoinScope

class RepositoryLazyProvider(
    private val activity: TimetableTripActivity,
    private val index: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.getKoinScope().get<TripRepository>(null, null)
            else -> activity.getKoinScope().get<TravellerRepository>(null, null)
        }
    }
}
