package ch.mnc.zvv.oneapp.business.cico

import app.journey.CicoState

/**
 * Pairs the connection flag with the current CICO state.
 */
internal val cicoRequirementsCombiner: suspend (Boolean, CicoState) -> Pair<Boolean, CicoState> =
    { connected, state -> Pair(connected, state) }
