package app.events

typealias ApiState = events.ApiState
