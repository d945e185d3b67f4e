/*
 * Maps six x_2 entries, in list order, into a LinkedHashSet of b_2 values, and x_2.g into one more
 * b_2 the same way.
 */
package app.annotations

import Q5.x_2
import f6.b_2

object JvmAnnotationIds {
    @JvmField
    val topLevelIds: LinkedHashSet<b_2> = listOf(
        x_2.a,
        x_2.h,
        x_2.i,
        x_2.c,
        x_2.d,
        x_2.f,
    ).mapTo(LinkedHashSet<b_2>()) { fqName ->
        b_2(fqName.b(), fqName.a.f())
    }

    @JvmField
    val repeatableId: b_2 = x_2.g.let { fqName -> b_2(fqName.b(), fqName.a.f()) }
}
