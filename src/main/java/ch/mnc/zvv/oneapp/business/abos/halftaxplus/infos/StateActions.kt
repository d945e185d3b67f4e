package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

/**
 * Callbacks that write a Compose state, as StateUpdater does for each kind.
 */
typealias StateUpdateAction = StateUpdater

typealias InfosStateAction = StateUpdater

typealias CheckedStateSetter = StateUpdater

typealias OfferCallbacks = StateUpdater
