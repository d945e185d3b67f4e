package action

typealias ButtonAction = functions.ButtonAction
