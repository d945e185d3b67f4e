/*
 * Serves as a shared ObservableProperty delegate whose private caseIndex, fixed by the chosen
 * secondary constructor, decides what happens around each write. Indexes 0 to 4 belong to list
 * adapters: they start from an empty list, and after every assignment they pass the old and new
 * lists, with that adapter's comparator, to notifyListChanges. Index 5 wraps a
 * DescriptorRendererOptionsImpl and starts from the value it is given; it does nothing after a
 * write but refuses writes while the options are locked. ObservableProperty calls beforeChange,
 * stores the value only if that returns true, then calls afterChange.
 */
package ch.mnc.zvv.oneapp.business.cico

import adapters.notifyListChanges
import ch.mnc.zvv.oneapp.business.departureboard.DepartureAdapter
import ch.mnc.zvv.oneapp.business.departureboard.DepartureDiffCallback
import ch.mnc.zvv.oneapp.business.multicards.MulticardIdentityComparator
import ch.mnc.zvv.oneapp.business.multicards.MulticardPagerAdapter
import ch.mnc.zvv.oneapp.business.timetable.TripItemComparator
import ch.mnc.zvv.oneapp.business.timetable.TripPagerAdapter
import ch.mnc.zvv.oneapp.business.timetable.TripUuidComparator
import ch.mnc.zvv.oneapp.business.timetable.TripsAdapter
import kotlin.properties.ObservableProperty
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.KProperty

/** Observable delegate shared by several owners; [caseIndex] selects the owner type and its behaviour. */
class CicoHistoryObserver private constructor(
    private val caseIndex: Int,
    private val owner: Any?,
    initialValue: Any?,
) : ObservableProperty<Any?>(
    initialValue,
) {
    /**
     * Runs after the new value is stored; case 5 and any unknown index fall to the else branch and
     * notify nothing.
     */
    override fun afterChange(property: KProperty<*>, oldList: Any?, newList: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast narrows newList for the call below; assigning a non-list throws
                // ClassCastException here, after the value is already stored.
                newList as List<*>
                notifyListChanges(
                    (owner as CicoHistoryAdapter),
                    oldList as List<*>,
                    newList,
                    CicoHistoryComparators.historyPerDay,
                )
            }
            1 -> {
                newList as List<*>
                notifyListChanges(
                    (owner as DepartureAdapter),
                    oldList as List<*>,
                    newList,
                    DepartureDiffCallback,
                )
            }
            2 -> {
                newList as List<*>
                notifyListChanges(
                    (owner as MulticardPagerAdapter),
                    oldList as List<*>,
                    newList,
                    MulticardIdentityComparator,
                )
            }
            3 -> {
                newList as List<*>
                notifyListChanges(
                    owner as TripPagerAdapter,
                    oldList as List<*>,
                    newList,
                    TripUuidComparator,
                )
            }
            4 -> {
                newList as List<*>
                notifyListChanges(
                    owner as TripsAdapter,
                    oldList as List<*>,
                    newList,
                    TripItemComparator,
                )
            }
            else -> Unit
        }
    }

    /**
     * Only case 5 can veto; every other index uses the default, which accepts the write.
     */
    override fun beforeChange(property: KProperty<*>, oldList: Any?, newList: Any?): Boolean {
        return when (caseIndex) {
            5 -> {
                // A locked options object rejects the write by throwing, so the stored value stays
                // unchanged.
                if ((owner as DescriptorRendererOptionsImpl).isLocked) {
                    throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
                } else {
                    true
                }
            }
            else -> super.beforeChange(property, oldList, newList)
        }
    }

    constructor(
        adapter: CicoHistoryAdapter,
    ) : this(
        0,
        adapter,
        emptyList<Any?>(),
    )

    constructor(
        adapter: DepartureAdapter,
    ) : this(
        1,
        adapter,
        emptyList<Any?>(),
    )

    constructor(
        adapter: MulticardPagerAdapter,
    ) : this(
        2,
        adapter,
        emptyList<Any?>(),
    )

    constructor(
        adapter: TripPagerAdapter,
    ) : this(
        3,
        adapter,
        emptyList<Any?>(),
    )

    constructor(
        adapter: TripsAdapter,
    ) : this(
        4,
        adapter,
        emptyList<Any?>(),
    )

    /**
     * Unlike the adapter constructors, this one takes its initial value from the caller instead of
     * an empty list, and listener becomes the owner checked for isLocked.
     */
    constructor(
        o: Any?,
        listener: DescriptorRendererOptionsImpl,
    ) : this(
        5,
        listener,
        o,
    )
}
