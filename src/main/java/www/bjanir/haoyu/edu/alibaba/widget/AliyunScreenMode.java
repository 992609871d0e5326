/*
 * Screen modes of AliyunVodPlayerView, switched by changeScreenMode and by device rotation.
 */
package www.bjanir.haoyu.edu.alibaba.widget;

/**
 * 播放器的屏幕模式: Small 为竖屏小窗, Full 为横屏全屏.
 */
public enum AliyunScreenMode {
    Small, Full
}
