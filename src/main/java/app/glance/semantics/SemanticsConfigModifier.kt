/*
 * Wraps an OrderedRegistry as a Glance modifier element whose equality and hash come from that
 * registry, so two elements holding equal registries compare equal.
 */
package app.glance.semantics

import androidx.glance.GlanceModifier.Element

internal class SemanticsConfigModifier(val configuration: OrderedRegistry) : Element {
    override fun hashCode(): Int {
        return configuration.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is SemanticsConfigModifier &&
                this.configuration == other.configuration
    }

    override fun toString(): String {
        return "SemanticsModifier(configuration=$configuration)"
    }
}
