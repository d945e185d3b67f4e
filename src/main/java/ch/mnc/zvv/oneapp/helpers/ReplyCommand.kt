package ch.mnc.zvv.oneapp.helpers

/** A command a layout binds to (a click or a text change); [execute] runs its action. */
class ReplyCommand(private val action: () -> Unit) {

    fun execute() = action()
}
