package ch.mnc.zvv.oneapp.business.abos

/**
 * Wrapper für einen Callback. Je nach [selection] wird ein fehlender Callback
 * übersprungen oder führt zu einem Fehler.
 */
class ActionWrapper(
    val selection: Int,
    val action: (() -> Unit)?
) : () -> Unit
{
    override fun invoke()
    {
        // The listed selections treat a null action as a no-op. Any other selection throws
        // NullPointerException when the action is null.
        when (selection)
        {
            // Diese Varianten erlauben einen fehlenden Callback
            16, 17, 18, 22, 23, 24 -> action?.invoke()
            else -> action!!.invoke()
        }
    }
}
