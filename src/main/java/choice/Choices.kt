package choice

/** The indicator dialog's positive button was pressed: stop co-browsing. */
object FirstChoice

/** The indicator dialog's negative button was pressed: back to the conversation. */
object SecondChoice
