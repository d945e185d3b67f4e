package choice

/** The button the user pressed in the co-browsing confirmation dialog. */
sealed class DialogChoice

object FirstChoice : DialogChoice()

object SecondChoice : DialogChoice()
