package ch.sbb.swisspass.mobile

/** How a user confirms a reauthentication: the lock screen types. */
typealias ReauthMethod = LockScreenType
