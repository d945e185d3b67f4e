package app.modifier

import androidx.compose.ui.Modifier

/** [modifier] applied to this modifier when [condition] holds; this modifier unchanged otherwise. */
fun Modifier.conditional(condition: Boolean, modifier: (Modifier) -> Modifier): Modifier =
    if (condition) modifier(this) else this
