package app.glance.semantics

import androidx.glance.GlanceModifier.Element as o_2

internal class SemanticsConfigModifier(val configuration: OrderedRegistry) : o_2 {
    /**
     * Hash and equality depend only on the configuration, so modifiers with equal registries
     * compare equal.
     */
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
