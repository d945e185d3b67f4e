/*
 * Both functions return a handler that reports the inverse of the value captured when it was
 * built.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.Composable

@Composable
fun ToggleAction(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
): () -> Unit = { onCheckedChange.invoke(!checked) }

@Composable
fun StateToggleAction(
    state: Boolean,
    onStateChange: (Boolean) -> Unit,
): () -> Unit = { onStateChange.invoke(!state) }
