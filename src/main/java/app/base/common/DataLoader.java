/*
 * Abstract base for data loaders: subclasses implement getData to fetch data, and the listener
 * setter does nothing unless overridden.
 */
package app.base.common;

import www.bjanir.haoyu.edu.base.OnBaseResultListener;

/**
 * @Description 加载数据的接口,定义获取数据的起码标准
 */

public abstract class DataLoader {

    public DataLoader() {

    }

    /**
     * 设置监听接口
     * @param listener
     */
    public void setBaseResultListener(OnBaseResultListener listener) {

    }


    /**
     * loader data
     */
    public abstract void getData();

}
