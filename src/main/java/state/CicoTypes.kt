package state

typealias CicoState = app.journey.CicoState

typealias CicoError = app.journey.ZalririxErrorReason
