package contracts

typealias ResultContract = app.extras.IntentContract
