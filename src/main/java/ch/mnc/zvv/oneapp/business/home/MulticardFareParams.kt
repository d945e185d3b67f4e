/*
 * Route state holding a multicard and its preselected fare type, plus optional stops and a period
 * segment.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.enums.FareType

class MulticardFareParams(
    val multicard: Multicard,
    val departureStop: Stop?,
    val arrivalStop: Stop?,
    val periodSegment: PeriodSegment?,
    val preselectedFareType: FareType
) : RouteState()
