package callback

/** Callback of the travellers screen; TravellersViewModel holds one. */
interface TravellerCallback
