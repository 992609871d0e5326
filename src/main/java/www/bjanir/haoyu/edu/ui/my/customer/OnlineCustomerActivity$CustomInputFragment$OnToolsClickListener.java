/*
 * Declares a listener interface that has no methods of its own.
 */
package www.bjanir.haoyu.edu.ui.my.customer;

public interface OnlineCustomerActivity$CustomInputFragment$OnToolsClickListener {
}
