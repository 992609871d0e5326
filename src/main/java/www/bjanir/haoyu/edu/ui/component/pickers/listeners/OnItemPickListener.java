/*
 * Callback for a confirmed wheel pick, given its list index and item.
 */
package www.bjanir.haoyu.edu.ui.component.pickers.listeners;

/**
 * Told which wheel item was confirmed: its index in the item list and the item itself.
 */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
