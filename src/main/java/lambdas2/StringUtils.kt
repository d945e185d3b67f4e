package lambdas2

/** The app's text helpers: [toLinkedText] (HomeDialogs.kt) turns a message's links into click callbacks. */
object StringUtils
