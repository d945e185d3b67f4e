/*
 * Abstract data-binding class for a layout holding one RecyclerView. It exposes the RecyclerView
 * and a public cicoItem field, and leaves setItem to concrete subclasses; the super call reserves
 * one observable listener slot.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CicoListBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public ch.mnc.zvv.oneapp.business.cico.CicoBaseViewModel cicoItem;

    public final RecyclerView recyclerView;

    public CicoListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(ch.mnc.zvv.oneapp.business.cico.CicoBaseViewModel item);
}
