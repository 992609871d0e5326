package www.bjanir.haoyu.edu.ui.component.pickers.adapter;

/**
 * indexOf reverses getItem: for a valid index i, indexOf(getItem(i)) should give i.
 */
public interface WheelAdapter<T>
{

    /**
     * 获取item的数量
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * 根据索引获取item
     *
     * @param index the item position in adapter
     * @return the data at position
     */
    T getItem(int index);

    /**
     * 反向获取index
     *
     * @param item the item to stand at the index in adapter
     * @return index of the item in adapter
     */
    int indexOf(T item);

}
