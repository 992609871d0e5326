/*
 * A two-value tag for a chat message's direction; RECIVER covers every message not sent here.
 */
package www.bjanir.haoyu.edu.ui.home.im;

/**
 * Whether a chat message was sent by this device's user (SEND) or received from someone else.
 */
public enum MessageDirection {
    SEND, RECIVER
}
