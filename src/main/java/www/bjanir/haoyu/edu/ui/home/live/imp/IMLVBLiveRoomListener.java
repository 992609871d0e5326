/*
 * Contract a live-room screen implements to receive room events; ImChatManager calls only the two
 * message methods.
 */
package www.bjanir.haoyu.edu.ui.home.live.imp;

import www.bjanir.haoyu.edu.ui.home.live.entity.AnchorInfo;

/**
 * Callbacks of a live room: log lines, the anchor coming and going, and the room's text and
 * custom messages (ImChatManager reports these).
 */
public interface IMLVBLiveRoomListener {

    void onDebugLog(String log);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    /**
     * ImChatManager passes an empty string as userAvatar, here and in onRecvRoomCustomMsg.
     */
    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);
}
