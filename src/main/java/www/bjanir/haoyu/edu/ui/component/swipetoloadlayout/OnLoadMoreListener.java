/*
 * Callback invoked when the user asks for more content to be loaded.
 */
package www.bjanir.haoyu.edu.ui.component.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
