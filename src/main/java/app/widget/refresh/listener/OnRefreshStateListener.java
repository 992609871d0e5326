package app.widget.refresh.listener;

/**
 * 触摸交互状态接口。
 */
public interface OnRefreshStateListener {

    /**
     * 准备刷新。
     */
    void onPrepare();

    /**
     * 移动时触发。
     *
     * @param offset  移动的偏移量
     */
    void onMove(int offset, boolean isTouch, boolean fraction);

    /**
     * 在释放之后触发。
     */
    void onRelease();

    /**
     * 刷新完成时触发。
     */
    void onComplete();

    /**
     * 复位时触发。
     */
    void onReset();
}
