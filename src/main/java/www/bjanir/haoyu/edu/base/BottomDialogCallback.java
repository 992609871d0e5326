/*
 * Empty interface with no methods; implementing it imposes no contract.
 */
package www.bjanir.haoyu.edu.base;

public interface BottomDialogCallback {
}
