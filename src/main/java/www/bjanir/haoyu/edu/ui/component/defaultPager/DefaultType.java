/*
 * States a DefaultView can show; NONE matches no branch in its show method.
 */
package www.bjanir.haoyu.edu.ui.component.defaultPager;

public enum DefaultType {
    /**
     * 隐藏
     */
    NONE,
    /**
     * 加载中...
     */
    LOADING,
    /**
     * 网络错误
     */
    NETERROR,
    /**
     * 没有数据
     */
    NONETDATA,
    /**
     * 没有评论
     */
    NOCOMMENT
}
