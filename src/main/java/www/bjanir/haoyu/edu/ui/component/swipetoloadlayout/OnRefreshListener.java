/*
 * Callback invoked when the user triggers a refresh of the content.
 */
package www.bjanir.haoyu.edu.ui.component.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
