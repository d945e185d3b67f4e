package app.builtins

import app.names.ClassId

/**
 * Order is collections, annotation, cloneable, then primitives, and a duplicate keeps its first
 * position.
 */
internal val primitiveClassIds: LinkedHashSet<ClassId> = run {
    val primitiveFqNames = PrimitiveType.all.map { primitiveType ->
        StandardNames.kotlinFqName.child(primitiveType.typeName)
    }
    // Each group is put in front of the names collected so far.
    val fqNames = FqNameGroups.collections.names +
            (FqNameGroups.annotation.names + (FqNameGroups.cloneable.names + primitiveFqNames))
    fqNames.mapTo(LinkedHashSet()) { topLevelFqName ->
        ClassId(topLevelFqName.parent(), topLevelFqName.path.shortName())
    }
}
