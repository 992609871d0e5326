package app.widget.refresh.listener;

/**
 * 上拉接口。
 */
public interface OnLoadMoreListener2 {

    /**
     * 上拉时触发。
     */
    void onLoadMore();
}
