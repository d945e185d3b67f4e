package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.api.ApiError

/** Posted on the event bus when an API call fails; the resumed activity shows the error. */
class ApiErrorHolder(val error: ApiError)
