package injection

typealias AppHelpers = app.util.AppHelpers
