package ch.mnc.zvv.oneapp.helpers

/** Asks the visible activity to show a message in a snackbar. */
class SnackbarMessageEvent(val message: String)
