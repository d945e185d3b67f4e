package errors

typealias CicoError = app.journey.ZalririxErrorReason
