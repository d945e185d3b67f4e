@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralderel.sdk.core.internal.ui.utils

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec

/** One spring per dimension of [visibilityThreshold], each stopping at that dimension's threshold. */
class SpringAnimations(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimationVector) : Animations {
    private val anims = Array(visibilityThreshold.size) { FloatSpringSpec(dampingRatio, stiffness, visibilityThreshold[it]) }

    override fun get(index: Int): FloatAnimationSpec = anims[index]
}

/** The same [spring] for every dimension; set before use. */
class SpringVectorizer : Animations {
    lateinit var spring: FloatSpringSpec

    override fun get(index: Int): FloatAnimationSpec = spring
}
