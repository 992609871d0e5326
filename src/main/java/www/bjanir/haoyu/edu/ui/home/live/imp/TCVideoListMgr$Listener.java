/*
 * Declares an empty interface that asks implementers for no methods.
 */
package www.bjanir.haoyu.edu.ui.home.live.imp;

public interface TCVideoListMgr$Listener {
}
