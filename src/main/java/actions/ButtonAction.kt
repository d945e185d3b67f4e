package actions

typealias ButtonAction = functions.ButtonAction
