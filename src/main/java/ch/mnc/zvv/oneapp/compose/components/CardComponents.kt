/*
 * Provides two building blocks for cards. AppCard wraps its children in a full-width Material
 * card. The card's inner column is padded by Spacing.d and spaces its children by Spacing.m1
 * through Arrangements.vertical. CardHeader lays out a title row that can be placed among those
 * children, with an optional trailing slot at the end.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/** A full-width card whose children are stacked with the component gap. */
@Composable
fun AppCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier.fillMaxWidth()) {
        // The content lambda runs in this column's scope, so children can use ColumnScope
        // modifiers such as weight or align.
        Column(Modifier.padding(Spacing.d), verticalArrangement = Arrangements.vertical, content = content)
    }
}

/** The head of a card: title and optional description, with [trailing] at the end of the row. */
@Composable
fun CardHeader(
    title: String,
    description: String? = null,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit = {}
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the text column all width the trailing slot leaves, so a long title wraps
        // instead of pushing trailing off the row.
        Column(Modifier.weight(1f)) {
            // Marking the title as a heading lets screen readers jump from one card head to the
            // next.
            Text(title, Modifier.semantics { heading() }, style = MaterialTheme.typography.titleMedium)
            if (description != null) {
                Text(description, style = MaterialTheme.typography.bodyMedium)
            }
        }
        trailing()
    }
}
