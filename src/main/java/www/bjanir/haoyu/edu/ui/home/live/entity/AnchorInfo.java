/*
 * A plain holder of the anchor's id, display name and avatar, all in public fields.
 */
package www.bjanir.haoyu.edu.ui.home.live.entity;

/**
 * The anchor (host) of a live room, as the room listener reports it.
 */
public class AnchorInfo {
    public String userID;
    public String userName;
    public String userAvatar;
}
