package ch.mnc.zvv.oneapp.business

/** The base of user-facing view models under the name its callers use. */
typealias BaseViewModel = UserViewModel
