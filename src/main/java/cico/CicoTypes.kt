package cico

typealias CicoState = app.journey.CicoState

typealias CicoError = app.journey.ZalririxErrorReason

typealias CicoErrorEvent = app.journey.StationState

typealias NotReadyEvent = app.journey.NotReadyState
