package app.events

typealias SdkEvents = events.SdkEvents
