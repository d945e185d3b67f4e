/*
 * Keeps four untyped slots whose roles depend on the constructor. They can hold a database with
 * converters and adapters, a metadata path with a loader and two maps, or per-index entries in
 * first. The L0_2 overrides work only in the last case: each loops over indices, asks the matching
 * entry of first for a value, and writes it into a vector held in second, third or fourth. That
 * vector is created on the method's first call and then reused. A returned vector is therefore
 * overwritten by the next call of the same method.
 */
package app.database

import androidx.compose.animation.core.E_2
import androidx.compose.animation.core.L0_2
import androidx.compose.animation.core.t_2
import androidx.compose.animation.core.u

import app.ui.wrapper.TaggedHolder

import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.ServiceType

import com.ralderel.sdk.core.internal.ui.utils.f_2

import converters.Converters
import descriptors.LocaleUtil
import metadata.MetadataLoader

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds four values whose meaning depends on the constructor used. As an animation spec,
 * [first] holds the per-dimension animations and the others the cached value,
 * velocity and end velocity vectors.
 */
class VectorInterpolator : L0_2 {

	@JvmField val first: Any?
	@JvmField var third: Any? = null
	@JvmField var second: Any? = null
	@JvmField var fourth: Any? = null

	constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
		this.first  = first
		this.second = second
		this.third  = third
		this.fourth = fourth
	}

	constructor(database: ZVVRoomDatabase_Impl) {
		this.third  = Converters()
		this.first  = database
		this.second = EntityInsertAdapter(this, 9)
		this.fourth = EntityAdapter(4)
	}

	constructor(source: f_2) {
		this.third  = ConcurrentHashMap<Any, Any>()
		this.fourth = ConcurrentHashMap<Any, Any>()
		this.first  = "/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto"
		this.second = MetadataLoader(source)
	}

	/**
	 * Only first is set here. The other three stay null until the overrides fill them.
	 */
	constructor(animations: u) {
		this.first = animations
	}

	constructor(composition: E_2):
			this(TaggedHolder(composition, 13))

	/**
	 * Returns the largest value among the entries' c results, starting from 0. Results 100, 300
	 * and 200 give 300; no indices, or only negative results, give 0.
	 */
	override fun b(initialValue: t_2,
	               targetValue: t_2, initialVelocity: t_2): Long {

		var animationNanos = 0L

		for (i in 0 until initialValue.b()) {

			animationNanos = Math.max(
					animationNanos,
					(first as u).get(i).c(initialValue.a(i), targetValue.a(i), initialVelocity.a(i))
			)
		}
		return animationNanos
	}

	override fun f(
			playTimeNanos: Long,
			initialValue:  t_2,
			targetValue:   t_2,
			initialVelocity: t_2
			 ): t_2 {

		// Built once from initialVelocity. Later calls loop over this vector's size, not the
		// current input's.
		if ((third as t_2?) == null) {

			third = initialVelocity.c()
		}

		for (index in 0 until (third as t_2).b()) {

			(third as t_2).e(
					(first as u).get(index).b(
							playTimeNanos,
							initialValue.a(index),
							targetValue.a(index),
							initialVelocity.a(index)
					),
					index
			)
		}

		// Returns the same object on every call.
		return third as t_2
	}

	/**
	 * Tells whether [descriptor] is the one held here or by one of the parents.
	 */
	fun hasDescriptor(descriptor: LocaleUtil): Boolean {
		// Walks the chain of parents held in first. If A.second differs but A's parent B holds the
		// descriptor, A's check gives true. A first that is not a VectorInterpolator or null makes
		// the cast throw.
		if ((second as LocaleUtil?) != descriptor) {
			val parent = first as VectorInterpolator?
			if (parent == null || !parent.hasDescriptor(descriptor)) {
				return false
			}
		}
		return true
	}

	override fun i(
			initialValue:    t_2,
			targetValue:     t_2,
			initialVelocity: t_2
			                               ): t_2 {

		// Filled the same way as third, but through the entries' d, which takes no play time.
		if ((fourth as t_2?) == null) {

			fourth = initialVelocity.c()
		}

		for (index in 0 until (fourth as t_2).b()) {

			(fourth as t_2).e(
					(first as u).get(index).d(
							initialValue.a(index),
							targetValue.a(index),
							initialVelocity.a(index)
					),
					index
			)
		}

		return fourth as t_2
	}

	override fun q(
			playTimeNanos: Long,
			initialValue:  t_2,
			targetValue:   t_2,
			initialVelocity: t_2
			 ): t_2 {

		// Unlike third and fourth, this vector is built from initialValue.
		if ((second as t_2?) == null) {

			second = initialValue.c()
		}

		for (index in 0 until (second as t_2).b()) {

			(second as t_2).e(
					(first as u).get(index).e(
							playTimeNanos,
							initialValue.a(index),
							targetValue.a(index),
							initialVelocity.a(index)
					),
					index
			)
		}

		return second as t_2
	}
}
