package app.builtins

import app.descriptors.ClassDescriptorLike
import app.descriptors.ModuleDescriptor
import app.impl.BuiltInPackageFragmentHolder
import app.lookup.NoLookupLocation
import app.names.Name

/** Builds the array type of the any type of [builtIns] with the built-ins of the given module. */
internal fun KotlinX(builtIns: BuiltIns): (ModuleDescriptor) -> Any = { module ->
    module.builtIns.getArrayType(builtIns.anyType)
}

/** Resolves a class of the built-ins package of [builtIns] by its short name. */
internal fun UtilitiesX(builtIns: BuiltIns): (Name) -> ClassDescriptorLike = { name ->
    val kotlinFqName = StandardNames.kotlinFqName
    val packageFragment = builtIns.builtInsModule.getPackage(kotlinFqName)
    val packageScope = (packageFragment as BuiltInPackageFragmentHolder).scope
    val classifier = packageScope.getContributedClassifier(name, NoLookupLocation.FROM_BUILTINS)
        ?: throw AssertionError("Built-in class ${kotlinFqName.child(name)} is not found")
    if (classifier !is ClassDescriptorLike) {
        // A missing class and a classifier that is not a class both throw, so callers always get a
        // ClassDescriptorLike and never null.
        throw AssertionError("Must be a class descriptor $name, but was $classifier")
    }
    classifier
}
