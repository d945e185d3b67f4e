package ch.mnc.zvv.oneapp.extensions

import androidx.databinding.Observable

/** Registers [callback] for changes of this observable. */
fun Observable.addObserver(callback: Observable.OnPropertyChangedCallback) =
    addOnPropertyChangedCallback(callback)
