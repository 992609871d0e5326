/*
 * The same three public fields as AnchorInfo, describing a viewer instead.
 */
package www.bjanir.haoyu.edu.ui.home.live.entity;

/**
 * A viewer of a live room, as the room listener reports it.
 */
public class AudienceInfo {
    public String userID;
    public String userName;
    public String userAvatar;
}
