package app.list.adapter;

/**
 * ==============================================
 * 描   述： 默认adapter 每个条目的绑定类
 * ==============================================
 */
public abstract class BaseItemBinder<T, V> {

    /**
     * 当前条目的数据绑定处理函数
     *
     * @param item 当前的条目View
     * @param info 绑定的数据源
     */
    public abstract void onBindData(T info, V item);

    /**
     * 处理条目的状态，是否允许进行点击
     *
     * @return 返回true就是可以点击，false就是不可以点击
     */
    public abstract boolean clickEnable();

    /**
     * 当前条目的点击事件触发
     *
     * @param info 点击的条目数据
     */
    public abstract void onItem(T info, V item, int position);
}
