/*
 * Three type parameters but no methods; NavBasePage stores one through setOnPlayListener.
 */
package www.bjanir.haoyu.edu.base;

public interface OnPlayListener<V,M,Z> {
}
