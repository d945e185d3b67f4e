package ch.mnc.zvv.oneapp.helpers

/** Asks the visible activity to show a string resource in a snackbar. */
class SnackbarRessourceIdEvent(val resId: Int)
