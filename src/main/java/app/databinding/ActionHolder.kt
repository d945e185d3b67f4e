/*
 * Bundles several unrelated roles in one class, chosen by `kind` and acted on through the untyped
 * `target`. The map built by the no-argument constructor serves as a multi-value registry, where
 * each key holds either one value or a MutableScatterSet of values; addValue, removeValue and
 * removeEntry keep that shape. onChange answers two-way data binding by copying a view's current
 * state into a view-model field, with the binding chosen by kind. Other constructors wrap a
 * BiometricPrompt or a CollectionInfo, and the StrongMemoryCache members hand bitmaps on to a
 * WeakMemoryCache target. Each method casts target to the type its role needs, so it must only be
 * called on a holder built for that role.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.databinding

import adapters.TextBindingAdapters
import android.graphics.Bitmap
import android.view.accessibility.AccessibilityNodeInfo
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.databinding.InverseBindingListener
import coil.memory.WeakMemoryCache
import ch.mnc.zvv.oneapp.business.BaseActivity2
import coil.memory.MemoryCache
import coil.memory.StrongMemoryCache
import coil.util.allocationByteCountCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import app.databinding.KukoFormDetailBinding
import app.databinding.PaymentFormBinding
import app.databinding.NovaCityOfferBinding
import app.databinding.ProfileEditBinding
import app.databinding.ProfileSwitchesBinding
import app.databinding.ProfileTypeBinding
import app.databinding.TimetableFilterBinding
import java.util.concurrent.ExecutorService

class ActionHolder : InverseBindingListener, StrongMemoryCache {
	val kind: Int
	val target: Any?

	constructor() {
		// Kind 11 marks the registry role used by addValue, removeValue and removeEntry.
		kind = 11
		val controls = androidx.collection.EmptyGroup
		target = MutableScatterMap<Any?, Any?>()
	}

	/**
	 * The caller pairs target with the kind whose branch expects that type, for example a
	 * TimetableFilterBinding with kind 5 or 10.
	 */
	constructor(target: Any?, kind: Int) : super() {
		this.kind = kind
		this.target = target
	}

	constructor(context: BaseActivity2, executor: ExecutorService?, delegate: AuthenticationCallback) {
		// Kind 8 drives the biometric prompt. The prompt keeps the activity's fragment manager and
		// hands the executor and callback to the shared BiometricViewModel (whose setters are
		// package-private in the library, so the prompt itself is held in `target`).
		kind = 8
		// Checked here so that a null executor fails with this message before the prompt is built.
		if (executor == null) {
			throw IllegalArgumentException("Executor must not be null.")
		}
		target = BiometricPrompt(context, executor, delegate)
	}

	override fun set(key: MemoryCache.Key, data: Bitmap, metadata: Map<String, Any>) {
		// The byte count is worked out here because the weak cache's set takes the size as a
		// fourth argument, and target must be a WeakMemoryCache.
		val size = data.allocationByteCountCompat
		(target as WeakMemoryCache).set(key, data, metadata, size)
	}

	/** The country picker's search: setting the query runs the picker's own filter. */
	fun b(query: String?) = (target as androidx.appcompat.widget.SearchView).setQuery(query, false)

	fun addValue(eventItem: Any?, extension: Any?) {
		val item = target as MutableScatterMap<Any?, Any?>
		// findInsertIndex gives the slot of an existing key, or a negative number whose bitwise
		// inverse is the free slot for a new key; for example, -6 means slot 5.
		var i = item.findInsertIndex(eventItem)
		val compose = i < 0
		val supplier = if (compose) {
			null as Any?
		} else {
			item.values[i]
		}
		var statusInfo: Any? = extension
		// A key holds one plain value until a second, distinct one arrives, and then both move
		// into a new set. Adding the very same instance again keeps the single value, and an
		// existing set just grows.
		if (supplier != null) {
			val rcList = supplier
			if (rcList !is MutableScatterSet<*>) {
				if (rcList !== statusInfo) {
					val newValue = MutableScatterSet<Any?>()
					newValue.plusAssign(rcList)
					newValue.plusAssign(statusInfo)
					statusInfo = newValue
				} else {
					statusInfo = rcList
				}
			} else {
				(rcList as MutableScatterSet<Any?>).plusAssign(statusInfo)
				statusInfo = rcList
			}
		}
		// A new key is written straight into the slot that i.inv() reported, while an existing key
		// only has its value replaced.
		if (compose) {
			val key = eventItem
			val lowImpactLevelRaw3 = i.inv()
			item.keys[lowImpactLevelRaw3] = key
			item.values[lowImpactLevelRaw3] = statusInfo
		} else {
			item.values[i] = statusInfo
		}
	}

	/**
	 * Shows the prompt through the library's BiometricFragment: it is reused by tag, falls back to
	 * the device credential screen without usable biometrics and is skipped after
	 * onSaveInstanceState(). The fragment's members are package-private, so the prompt does it.
	 */
	fun authenticate(promptInfo: PromptInfo) {
		(target as BiometricPrompt).authenticate(promptInfo)
	}

	/**
	 * Returns whether anything was removed, and a missing key gives false. A key is dropped
	 * entirely when its set becomes empty or when its single value equals value.
	 */
	fun removeValue(key: Any?, value: Any?): Boolean {
		val map = target as MutableScatterMap<Any?, Any?>
		val current = map.get(key) ?: return false
		if (current is MutableScatterSet<*>) {
			val set = current
			// Probe the set's metadata groups for the slot holding the value
			val hash = (value?.hashCode() ?: 0) * -862048943
			val spread = hash xor (hash shl 16)
			val low = spread and 0x7f
			val capacity = set._capacity
			var probeIndex = (spread ushr 7) and capacity
			var probeOffset = 0
			while (true) {
				val metadata = set.metadata
				val slot = probeIndex shr 3
				val shift = (probeIndex and 7) shl 3
				// Reads the 8 metadata bytes starting at probeIndex, which may straddle two longs.
				// When shift is 0, the left term is masked to zero, so only metadata[slot] counts.
				val group = ((-shift.toLong() shr 63) and (metadata[slot + 1] shl (64 - shift))) or (metadata[slot] ushr shift)
				val candidates = (low * 72340172838076673L) xor group
				// matches flags each byte of the group whose stored bits equal low. Each flag is
				// only a candidate and is confirmed by comparing the element with ==.
				var matches = candidates.inv() and (candidates - 72340172838076673L) and -9187201950435737472L
				while (true) {
					val index: Int
					if (matches != 0L) {
						index = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + probeIndex) and capacity
						if (set.elements[index] != value) {
							// Clears the lowest flag so the next candidate is tried.
							matches = matches and (matches - 1L)
							continue
						}
					} else {
						// With no match left, a group holding an empty slot ends the search with
						// index -1. Otherwise probing moves on by a growing stride of 8, then 16,
						// then 24 slots and so on.
						if ((group and (group.inv() shl 6) and -9187201950435737472L) == 0L) {
							probeOffset += 8
							probeIndex = (probeIndex + probeOffset) and capacity
							break
						}
						index = -1
					}
					val removed = index >= 0
					if (removed) {
						set.removeElementAt(index)
					}
					if (removed && set.isEmpty()) {
						map.remove(key)
					}
					return removed
				}
			}
		}
		// A single stored value is compared with ==, not by identity as in removeEntry.
		if (current == value) {
			map.remove(key)
			return true
		}
		return false
	}

	override fun onChange() {
		// Each branch reads the bound view and writes into the matching view-model field. A null
		// view model or field makes the branch do nothing through the safe calls.
		when (this.kind) {
			0 -> {
				val binding = target as KukoFormDetailBinding
				val newValue = TextBindingAdapters.getTextValue(binding.inputField)
				val modelData = binding.viewModel
				val email = modelData?.communicationEmail
				email?.set(newValue)
			}
			1 -> {
				val binding = target as PaymentFormBinding
				val newValue = TextBindingAdapters.getTextValue(binding.inputField)
				val modelData = binding.mViewModel
				val email = modelData?.receiptEmail
				email?.set(newValue)
			}
			2 -> {
				val binding = target as ProfileEditBinding
				val newValue = TextBindingAdapters.getTextValue(binding.inputEditText)
				val modelData = binding.viewModel
				val field = modelData?.emailField
				field?.set(newValue)
			}
			3 -> {
				val binding = target as ProfileSwitchesBinding
				val isChecked = binding.marketingToggle.isChecked
				val modelData = binding.mViewModel
				val field = modelData?.hasOtherTravellers
				field?.setValue(isChecked)
			}
			4 -> {
				val binding = target as NovaCityOfferBinding
				val isChecked = binding.secondCheckBox.isChecked
				val modelData = binding.viewModel
				val field = modelData?.offerSelection
				if (field != null) {
					val selection = field.get()
					// Kind 4 sets selectedCityEnd on the object the field holds, rather than
					// storing a new value in the field.
					selection.selectedCityEnd = isChecked
				}
			}
			5 -> {
				val binding = target as TimetableFilterBinding
				val isChecked = binding.firstRadio.isChecked
				val viewModel = binding.viewModel
				val list = viewModel?.isTimeEdited
				// Kind 5 records the first radio's state as it is, so checking that radio marks
				// the time as edited.
				list?.set(isChecked)
			}
			// The second radio is checked when the time is not edited.
			10 -> {
				val binding = target as TimetableFilterBinding
				binding.viewModel?.isTimeEdited?.set(!binding.secondRadio.isChecked)
			}
			7 -> {
				val binding = target as ProfileFormBinding
				binding.viewModel?.name?.set(TextBindingAdapters.getTextValue(binding.nameInput))
			}
			else -> {
				// Every kind not matched above lands here. hasValidTravellerFlag gets the inverse
				// of the first radio, so a checked radio stores false.
				val binding = target as ProfileTypeBinding
				val isChecked = binding.firstRadio.isChecked
				val viewModel = binding.viewModel
				val field = viewModel?.hasValidTravellerFlag
				field?.set(!isChecked)
			}
		}
	}

	override fun get(key: MemoryCache.Key): MemoryCache.Value? {
		// Always returns null, since set never keeps the bitmap in this cache.
		return null
	}

	override fun trimMemory(position: Int) {}

	// Nothing is held strongly: the cache is always empty and only hands bitmaps to the weak cache.
	override val size: Int get() = 0

	override val maxSize: Int get() = 0

	override val keys: Set<MemoryCache.Key> get() = emptySet()

	override fun remove(key: MemoryCache.Key): Boolean = false

	override fun clearMemory() {}

	/**
	 * Removes the instance compression from every key: each set loses every element that is ===
	 * compression. An entry is dropped when its set ends up empty or when its single value is that
	 * instance.
	 */
	fun removeEntry(compression: Any?) {
		val registry = target as MutableScatterMap<Any?, Any?>
		val holder = registry.metadata
		// i2 is the index of the last metadata long scanned; a metadata array shorter than 2
		// leaves nothing to scan.
		val i2 = holder.size - 2
		if (i2 >= 0) {
			var start = 0
			while (true) {
				var t = holder[start]
				// Skips a whole long when none of its 8 bytes marks a full slot.
				if (((t.inv() shl 7) and t and -9187201950435737472L) != -9187201950435737472L) {
					// i3 is 8 for every long but the last, where it is 7. At start == i2 the
					// subtraction gives 0, its inverse is negative, and the shifted sign bit takes
					// 1 off.
					val i3 = 8 - (start - i2).inv().ushr(31)
					var i6 = 0
					while (i6 < i3) {
						// A byte below 128 marks a full slot. Its index is the long index times 8
						// plus the byte position; for example, long 2, byte 3 gives slot 19.
						if ((t and 255L) < 128L) {
							val i8 = (start shl 3) + i6
							val node = registry.values[i8]
							val z: Boolean
							// The inner loop walks the set's metadata in the same way as the outer
							// scan.
							if (node is MutableScatterSet<*>) {
								val arr = node.elements
								val ks = node.metadata
								val max = ks.size - 2
								if (max >= 0) {
									var n = 0
									while (true) {
										var n2 = ks[n]
										if (((n2.inv() shl 7) and n2 and -9187201950435737472L) != -9187201950435737472L) {
											val n5 = 8 - (n - max).inv().ushr(31)
											var n6 = 0
											while (n6 < n5) {
												if ((n2 and 255L) < 128L) {
													val n8 = (n shl 3) + n6
													// Identity, not equality, decides removal here.
													if (arr[n8] === compression) {
														node.removeElementAt(n8)
													}
												}
												n2 = n2 shr 8
												n6++
											}
											if (n5 != 8) {
												break
											}
										}
										if (n == max) {
											break
										}
										n++
									}
								}
								z = node.isEmpty()
							} else {
								z = node === compression
							}
							if (z) {
								registry.removeValueAt(i8)
							}
						}
						t = t shr 8
						i6++
					}
					// Fewer than 8 bytes means the last long was just scanned, so the scan is
					// complete.
					if (i3 != 8) {
						return
					}
				}
				if (start == i2) {
					return
				}
				start++
			}
		}
	}

	companion object {
		@JvmStatic
		fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): ActionHolder {
			// The factory takes selectionMode before hierarchical and passes them on in the
			// platform's order; the holder gets kind 9.
			return ActionHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 9)
		}
	}
}
