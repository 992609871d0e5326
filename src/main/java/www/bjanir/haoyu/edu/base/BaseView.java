package www.bjanir.haoyu.edu.base;

/**
 * base for mvp
 */
public interface BaseView<T>{
    /**
     * View side of the presenter contract: receives loaded data.
     */
    void setData(T t);

    /**
     * Failure is reported only as a numeric code.
     */
    void onError(int code);
}
