package app.widget.refresh.listener;

/**
 * 下拉接口。
 */
public interface OnRefreshListener2 {

    /**
     * 下拉时触发。
     */
    void onRefresh();
}
