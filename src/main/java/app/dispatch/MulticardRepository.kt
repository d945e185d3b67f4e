/*
 * Exposes module data for a declaration container, computed on demand by SwitchedProvider kind 0
 * through a lazySoft delegate.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.ReflectProperties

abstract class MulticardRepository internal constructor(container: KDeclarationContainerImpl) {
    // Produced by SwitchedProvider kind 0 from the given container.
    val moduleData by ReflectProperties.lazySoft(null, SwitchedProvider(container, 0))
}
