package callbacks

/**
 * The abort action of a planned be-out. Kind 28 is the test be-out that TestTasksActivity plans:
 * nothing stands behind it to call off, so aborting it does nothing more than the countdown's own
 * dismiss.
 */
class BeOutCallback(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
