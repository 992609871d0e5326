/*
 * Generic interface with no methods, so T constrains nothing.
 */
package www.bjanir.haoyu.edu.base;

public interface OnBaseResultListener<T> {
}
