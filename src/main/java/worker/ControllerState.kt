package worker

typealias ControllerState = state.ControllerState
