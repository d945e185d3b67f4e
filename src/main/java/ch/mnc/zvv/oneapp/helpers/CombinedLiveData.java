/*
 * A MediatorLiveData whose value is combiner applied to the latest value of every source, kept in
 * values by source index.
 */
package ch.mnc.zvv.oneapp.helpers;

import java.util.ArrayList;

import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper;

public final class CombinedLiveData extends androidx.lifecycle.MediatorLiveData {

    public final kotlin.jvm.functions.Function1 combiner;

    public final ArrayList values;

    public CombinedLiveData(androidx.lifecycle.LiveData[] sources, kotlin.jvm.functions.Function1 combiner) {
        this.combiner = combiner;
        int length = sources.length;
        // The list is prefilled with nulls so that each index can be set before all sources emit.
        // The combiner sees null for any source that has not emitted yet.
        ArrayList list = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            list.add(null);
        }
        this.values = list;
        // Each source updates its own slot and recombines all values
        for (int i = 0; i < sources.length; i++) {
            androidx.lifecycle.LiveData source = sources[i];
            IndexedValueSetter setter = new IndexedValueSetter(this, i);
            addSource(source, new ObserverWrapper(setter, 27));
        }
    }
}
