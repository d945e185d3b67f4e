/*
 * Observer callback for one CombinedLiveData source. It stores the new value at its index, then
 * publishes the combiner's result over the whole list.
 */
package ch.mnc.zvv.oneapp.helpers;

import java.util.ArrayList;

public final class IndexedValueSetter implements kotlin.jvm.functions.Function1 {

    public final CombinedLiveData owner;

    public final int $index;

    @Override
    public final Object invoke(Object value) {
        this.owner.values.set(this.$index, value);
        ArrayList values = this.owner.values;
        // The combiner receives the owner's live list, not a copy.
        this.owner.setValue(this.owner.combiner.invoke(values));
        return kotlin.Unit.INSTANCE;
    }

    public IndexedValueSetter(CombinedLiveData owner, int index) {
        this.owner = owner;
        this.$index = index;
    }
}
