package ch.mnc.zvv.oneapp.models

/** Thrown when an action needs a logged-in user and nobody is logged in. */
class UserNotLoggedInException : Exception()
