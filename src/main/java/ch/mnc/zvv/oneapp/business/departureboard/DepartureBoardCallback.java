/*
 * Reacts to data-binding property changes on the departure board, and kind picks one of three
 * reactions, all working on state held in the shared DepartureBoardViewModel. Kind 0 empties the
 * departure list and launches a refresh coroutine on the view model's scope and main context. Kind
 * 1 turns the current departures into one sorted filter entry per transport name and replaces the
 * item view models. Any other kind toggles the selected transport's name in the transport filter
 * and then clears the selection.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement;
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;

/**
 * One class serves several observers; the fixed kind given at construction decides which branch of
 * onPropertyChanged runs, so a wrong kind silently runs another reaction.
 */
public final class DepartureBoardCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {
    public final int kind;
    public final DepartureBoardViewModel viewModel;

    public DepartureBoardCallback(DepartureBoardViewModel departureBoardViewModel, int kind) {
        this.kind = kind;
        this.viewModel = departureBoardViewModel;
    }

    @Override
    public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
        int currentKind = this.kind;
        DepartureBoardViewModel departureBoardViewModel = this.viewModel;
        // Kinds 0 and 1 are matched exactly, and every other value, negative ones included, falls
        // to the filter-toggle branch.
        switch (currentKind) {
            case 0:
                // The old departures are cleared before the refresh starts, so the list does not
                // show stale rows while the coroutine is loading new ones.
                departureBoardViewModel.elements.set(kotlin.collections.EmptyList.INSTANCE);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(departureBoardViewModel), CoroutineHelpers.getMainContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshDeparturesSuspendLambda(departureBoardViewModel, null));
                return;
            case 1:
                // If there are no departures yet, kind 1 returns early, so it changes neither the
                // items nor loading and does not call updateRows.
                if (((List) departureBoardViewModel.elements.get()) == null) {
                    return;
                }
                Iterable iterable = (List) departureBoardViewModel.elements.get();
                MyObservableArrayList itemViewModels = departureBoardViewModel.itemViewModels;
                if (iterable != null) {
                    // Each departure becomes a TransportElement carrying its name, background,
                    // color and product class; collectionSizeOrDefault only sizes the list in
                    // advance, with 10 as the default.
                    ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (DepartureElement departureElement : (Iterable<DepartureElement>) iterable) {
                        arrayList.add(new TransportElement(departureElement.getTransportName(), departureElement.getTransportNameBackground(), departureElement.getTransportNameColor(), departureElement.getProduct().getClsInt()));
                    }
                    // Keep only the first element per transport name
                    HashSet hashSet = new HashSet();
                    // HashSet.add returns false for a name it has already seen, so later
                    // departures of the same line are dropped while the earlier order is kept.
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj : arrayList) {
                        if (hashSet.add(((TransportElement) obj).transportName)) {
                            arrayList2.add(obj);
                        }
                    }
                    // The order comes from the function passed to SortComparator kind 0, whose
                    // integer result is used as it is.
                    Iterable sortedElements = kotlin.collections.CollectionsKt.sortedWith(arrayList2, new SortComparator(new Z1.a_2(18), 0));
                    ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sortedElements, 10));
                    for (TransportElement transportElement : (Iterable<TransportElement>) sortedElements) {
                        arrayList3.add(new TransportElementViewModel(departureBoardViewModel.application, transportElement, departureBoardViewModel.selected));
                    }
                    // replaceAll swaps in the whole new list in one step; no existing item view
                    // model is reused.
                    itemViewModels.replaceAll(arrayList3);
                }
                // loading ends up true only when more than one transport entry exists: with 1
                // entry it is false, with 3 it is true.
                departureBoardViewModel.loading.setValue(itemViewModels.size() > 1);
                departureBoardViewModel.updateRows();
                return;
            // The branch needs a current selection; with no selection it returns without touching
            // the filter.
            default:
                TransportElement transportElement2 = (TransportElement) departureBoardViewModel.selected.get();
                if (transportElement2 == null) {
                    return;
                }
                Set<String> set = departureBoardViewModel.transportFilter;
                String str = transportElement2.transportName;
                // A tap adds the name when it is absent and removes it when it is present, so
                // tapping the same transport twice gives back the original filter.
                if (set.contains(str)) {
                    set.remove(str);
                } else {
                    set.add(str);
                }
                // Rows are rebuilt only when departures are loaded, but the filter change above is
                // kept either way and applies on the next updateRows.
                if (((List) departureBoardViewModel.elements.get()) != null) {
                    departureBoardViewModel.updateRows();
                }
                // The selection is cleared after every toggle, so the next selection always starts
                // from null and the filter set is the only lasting effect of a tap.
                departureBoardViewModel.selected.set(null);
                return;
        }
    }
}
