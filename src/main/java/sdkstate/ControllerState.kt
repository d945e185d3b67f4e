package sdkstate

typealias ControllerState = state.ControllerState
