// Stand-in for the Groupie library (com.xwray.groupie), written for this project from its callers.
package com.xwray.groupie;

/** One row: its layout is inflated by the adapter and bound by {@link #bind}. */
public abstract class Item<VH extends ViewHolder> implements Group {

    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        // Any position gives this item, while Groupie's Item throws unless the position is 0.
        return this;
    }

    private GroupDataObserver observer;

    @Override
    public void setGroupDataObserver(GroupDataObserver observer) {
        this.observer = observer;
    }

    /** Asks the adapter holding this item to bind it again. */
    public void notifyChanged() {
        if (observer != null) observer.onChanged(this);
    }
}
