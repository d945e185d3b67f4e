package state

/** An object whose properties are read by index from [values] (see app.ui.ShaderSpec.getValue). */
interface StateHolder {
    val values: Array<out Any?>
}
