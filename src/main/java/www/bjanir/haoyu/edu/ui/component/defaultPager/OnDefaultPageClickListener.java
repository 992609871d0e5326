/*
 * Callback with no arguments, fired by the placeholder panels' buttons.
 */
package www.bjanir.haoyu.edu.ui.component.defaultPager;

/**
 * 默认视图显示点击事件
 */
public interface OnDefaultPageClickListener {
    void onClick();
}
