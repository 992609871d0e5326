/*
 * Three values for a sent message's delivery state: done, failed, or still under way.
 */
package www.bjanir.haoyu.edu.ui.home.im;

/**
 * Delivery state of a chat message sent by this device's user.
 */
public enum SendStatus {
    SUCCESS, FAILD, SENDING
}
