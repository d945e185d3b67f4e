package ch.mnc.zvv.oneapp.business.cico

/** The slider's anchors, under the name the slider's callers use. */
typealias SliderAnchor = StopKind

/** The journey state of the check-in screens; see [app.journey.CicoState]. */
typealias CicoState = app.journey.CicoState
