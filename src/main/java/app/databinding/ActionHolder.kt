package app.databinding

import adapters.TextBindingAdapters
import android.graphics.Bitmap
import android.view.accessibility.AccessibilityNodeInfo
import app.database.BiometricChecker
import app.database.PromptInfo
import app.database.ViewModelLookup
import cachestore.MemoryCacheStore
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection
import coil.memory.MemoryCache
import imagecache.BitmapCache
import imagecache.CachedBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.LogHelper
import math.AuthenticationCallback
import math.BiometricFragment
import math.BiometricViewModel
import math.LaunchPromptRunnable
import support.ContextAdapter
import java.util.concurrent.ExecutorService

/**
 * Each constructor gives this holder one role. `kind` selects the branch in g(), and every method
 * casts `target` to the type its role needs. Calling a method built for another role throws
 * ClassCastException.
 */
class ActionHolder : androidx.databinding.g_2, androidx.appcompat.widget.c1_2, BitmapCache {
	val kind: Int
	val target: Any?

	constructor() {
		// Kind 11 holds an empty s_2 map, which addValue, removeValue and removeEntry treat as a
		// multimap.
		kind = 11
		val controls = androidx.collection.v.a
		target = androidx.collection.s_2()
	}

	constructor(target: Any?, kind: Int) : super() {
		this.kind = kind
		this.target = target
	}

	constructor(context: BaseActivity2, executor: ExecutorService?, delegate: AuthenticationCallback) {
		// Kind 8 drives the biometric prompt. `target` becomes the activity's fragment manager,
		// and the shared BiometricViewModel receives the executor and callback.
		kind = 8
		if (executor == null) {
			throw IllegalArgumentException("Executor must not be null.")
		}
		val fragmentManager = context.supportFragmentManager
		val viewModelStore = context.viewModelStore
		val factory = context.defaultViewModelProviderFactory
		val extras = context.defaultViewModelCreationExtras
		val viewModelProvider = ViewModelLookup(viewModelStore, factory, extras)
		val modelClass = BiometricViewModel::class
		val qualifiedName = modelClass.qualifiedName
		if (qualifiedName == null) {
			throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
		}
		// This key is the default ViewModelProvider key, so the lookup returns the same instance a
		// default provider would give for this class in this store.
		val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
		val cachedViewModel = viewModelProvider.getViewModel(key, modelClass) as BiometricViewModel
		target = fragmentManager
		cachedViewModel.executor = executor
		cachedViewModel.callback = delegate
	}

	override fun set(key: MemoryCache.Key, data: Bitmap, metadata: Map<String?, Any?>) {
		val size = coil.util.d_2.d(data)
		(target as MemoryCacheStore).put(key, data, metadata, size)
	}

	override fun b(query: String?) {
		val deptEvent = target as me.ibrahimsn.lib.internal.ui.j_2
		@Suppress("UNCHECKED_CAST")
		val search = me.ibrahimsn.lib.internal.ui.i(query, deptEvent, null) as suspend CoroutineScope.() -> Unit
		deptEvent.a.launch(block = search)
	}

	/**
	 * The first value for a key is stored bare. A second, different value turns the entry into a
	 * t_2 set holding both. Adding the same instance to a bare entry leaves it unchanged. Example:
	 * add(k,a) gives a, then add(k,b) gives {a,b}.
	 */
	fun addValue(eventItem: Any?, extension: Any?) {
		val item = target as androidx.collection.s_2
		var i = item.d(eventItem)
		val compose = i < 0
		val supplier = if (compose) {
			null as Any?
		} else {
			val LogMutation = item.c
			LogMutation[i]
		}
		var statusInfo: Any? = extension
		if (supplier != null) {
			val rcList = supplier
			if (rcList !is androidx.collection.t_2) {
				if (rcList !== statusInfo) {
					val newValue = androidx.collection.t_2()
					newValue.c(rcList)
					newValue.c(statusInfo)
					statusInfo = newValue
				} else {
					statusInfo = rcList
				}
			} else {
				rcList.c(statusInfo)
				statusInfo = rcList
			}
		}
		if (compose) {
			val key = eventItem
			// A negative result from d is the complement of the free slot, so inv() recovers it
			// (-6 gives 5). The key and the value are both written at that slot.
			val lowImpactLevelRaw3 = i.inv()
			val LogMutation = item.b
			LogMutation[lowImpactLevelRaw3] = key
			val consumer = statusInfo
			item.c[lowImpactLevelRaw3] = consumer
		} else {
			item.c[i] = statusInfo
		}
	}

	fun authenticate(promptInfo: PromptInfo) {
		val fragmentManager = target as androidx.fragment.app.i0_2?
		if (fragmentManager == null) {
			LogHelper.logError("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
			return
		}
		// Returning here avoids committing a fragment transaction after state has been saved.
		if (fragmentManager.O()) {
			LogHelper.logError("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
			return
		}
		// An existing fragment is reused by tag, so repeated calls never add a second one.
		var fragment = fragmentManager.D("androidx.biometric.BiometricFragment") as BiometricFragment?
		if (fragment == null) {
			fragment = BiometricFragment()
			val transaction = androidx.fragment.app.a_2(fragmentManager)
			transaction.d(0, fragment, "androidx.biometric.BiometricFragment", 1)
			transaction.j(true, true)
			fragmentManager.z(true)
			fragmentManager.E()
		}
		val activity = fragment.activity
		if (activity == null) {
			LogHelper.logError("BiometricFragment", "Not launching prompt. Client activity was null.")
			return
		}
		val viewModel = fragment.viewModel
		viewModel.promptInfo = promptInfo
		// Clearing this keeps a crypto object from an earlier call from carrying over.
		viewModel.cryptoObject = null
		if (fragment.isManagingDeviceCredentialButton()) {
			fragment.viewModel.negativeButtonTextOverride = fragment.getString(2131952197)
		} else {
			fragment.viewModel.negativeButtonTextOverride = null
		}
		// Without usable biometrics, fall back to the device credential screen
		if (fragment.isManagingDeviceCredentialButton() && BiometricChecker(ContextAdapter(activity, 2)).canAuthenticate() != 0) {
			fragment.viewModel.isAwaitingResult = true
			fragment.launchConfirmCredentialActivity()
			return
		}
		if (fragment.viewModel.isDelayingPrompt) {
			// The prompt is shown 600 ms later through the fragment's handler instead of now.
			fragment.handler.postDelayed(LaunchPromptRunnable(fragment), 600L)
			return
		}
		fragment.showPromptForAuthentication()
	}

	fun removeValue(key: Any?, value: Any?): Boolean {
		val map = target as androidx.collection.s_2
		// A missing key returns false and leaves the map untouched.
		val current = map.e(key) ?: return false
		if (current is androidx.collection.t_2) {
			val set = current
			// Probe the set's metadata groups for the slot holding the value
			val hash = (value?.hashCode() ?: 0) * -862048943
			val spread = hash xor (hash shl 16)
			val low = spread and 0x7f
			val capacity = set.c
			// The capacity serves as a mask. Each miss widens the step by 8, giving offsets of 8,
			// 16, 24 and so on.
			var probeIndex = (spread ushr 7) and capacity
			var probeOffset = 0
			while (true) {
				val metadata = set.a
				val slot = probeIndex shr 3
				val shift = (probeIndex and 7) shl 3
				val group = ((-shift.toLong() shr 63) and (metadata[slot + 1] shl (64 - shift))) or (metadata[slot] ushr shift)
				val candidates = (low * 72340172838076673L) xor group
				var matches = candidates.inv() and (candidates - 72340172838076673L) and -9187201950435737472L
				while (true) {
					val index: Int
					if (matches != 0L) {
						index = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + probeIndex) and capacity
						if (set.b[index] != value) {
							matches = matches and (matches - 1L)
							continue
						}
					} else {
						// Once a group is reached that ends the probe, the value is absent and
						// index is set to -1.
						if ((group and (group.inv() shl 6) and -9187201950435737472L) == 0L) {
							probeOffset += 8
							probeIndex = (probeIndex + probeOffset) and capacity
							break
						}
						index = -1
					}
					val removed = index >= 0
					if (removed) {
						set.h(index)
					}
					// Removing the last value of a set also drops the key, so an empty set is
					// never left in the map.
					if (removed && set.b()) {
						map.g(key)
					}
					return removed
				}
			}
		}
		// A bare value is matched with equals, while removeEntry matches by identity.
		if (current == value) {
			map.g(key)
			return true
		}
		return false
	}

	/**
	 * Copies the bound view's current text or checked state back into the view model. A null view
	 * model skips the write.
	 */
	override fun g() {
		when (this.kind) {
			0 -> {
				val binding = target as KukoFormBindingImpl
				val newValue = TextBindingAdapters.getTextValue(binding.inputField)
				val modelData = binding.viewModel
				val email = modelData?.communicationEmail
				email?.set(newValue)
			}
			1 -> {
				val binding = target as TicketDetailBindingImpl
				val newValue = TextBindingAdapters.getTextValue(binding.textField)
				val modelData = binding.viewModel
				val email = modelData?.receiptEmail
				email?.set(newValue)
			}
			2 -> {
				val binding = target as ProfileSettingsBindingImpl
				val newValue = TextBindingAdapters.getTextValue(binding.inputEditText)
				val modelData = binding.viewModel
				val field = modelData?.inputValue
				field?.set(newValue)
			}
			3 -> {
				val binding = target as ProfileSwitchesBindingImpl
				val isChecked = binding.marketingToggle.isChecked
				val modelData = binding.viewModel
				val field = modelData?.hasOtherTravellers
				field?.setValue(isChecked)
			}
			4 -> {
				val binding = target as TicketOptionsBindingImpl
				val isChecked = binding.secondCheckBox.isChecked
				val modelData = binding.viewModel
				val field = modelData?.offerSelection
				if (field != null) {
					val selection = field.get() as NovaCityOfferSelection
					selection.setSelectedCityEnd(isChecked)
				}
			}
			5 -> {
				val binding = target as TimetableRadioBindingImpl
				val isChecked = binding.firstRadio.isChecked
				val viewModel = binding.viewModel
				val list = viewModel?.isTimeEdited
				list?.set(isChecked)
			}
			else -> {
				val binding = target as ProfileTypeBindingImpl
				val isChecked = binding.firstRadio.isChecked
				val viewModel = binding.viewModel
				val field = viewModel?.hasValidTravellerFlag
				// The stored flag is the inverse of the radio's checked state.
				field?.set(!isChecked)
			}
		}
	}

	override fun get(key: MemoryCache.Key): CachedBitmap? {
		return null
	}

	override fun trimMemory(position: Int) {}

	/**
	 * Removes every occurrence of this exact instance under all keys. A key is dropped when its
	 * set becomes empty or its bare value is that instance.
	 */
	fun removeEntry(compression: Any?) {
		val registry = target as androidx.collection.s_2
		val holder = registry.a
		val i2 = holder.size - 2
		if (i2 >= 0) {
			var start = 0
			while (true) {
				var t = holder[start]
				if (((t.inv() shl 7) and t and -9187201950435737472L) != -9187201950435737472L) {
					// Each metadata word covers 8 slots, except the last word, which covers only
					// 7.
					val i3 = 8 - (start - i2).inv().ushr(31)
					var i6 = 0
					while (i6 < i3) {
						// A low byte below 128 marks an occupied slot.
						if ((t and 255L) < 128L) {
							val i8 = (start shl 3) + i6
							val node = registry.c[i8]
							val z: Boolean
							if (node is androidx.collection.t_2) {
								val arr = node.b
								val ks = node.a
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
													if (arr[n8] === compression) {
														node.h(n8)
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
								z = node.b()
							} else {
								z = node === compression
							}
							if (z) {
								registry.h(i8)
							}
						}
						t = t shr 8
						i6++
					}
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
			// CollectionInfo.obtain takes hierarchical before selectionMode, which is the reverse
			// of this method's parameter order.
			return ActionHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 9)
		}
	}
}
