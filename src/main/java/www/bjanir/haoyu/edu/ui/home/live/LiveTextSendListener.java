/*
 * Connects the input dialog to the room. Each submitted text is sent through chatManager as a
 * custom message and then added to the local list through handleTextMsg.
 */
package www.bjanir.haoyu.edu.ui.home.live;

import com.tencent.imsdk.TIMManager;

import www.bjanir.haoyu.edu.ui.home.live.cell.InputTextMsgDialog;
import www.bjanir.haoyu.edu.ui.home.live.entity.TCSimpleUserInfo;

/**
 * Sends the text typed in LivePullActivity's input dialog to the room as command 1 and shows it in
 * the viewer's own message list (the room does not echo one's own messages).
 */
public class LiveTextSendListener implements InputTextMsgDialog.OnTextSendListener {

    public final LivePullActivity activity;

    public LiveTextSendListener(LivePullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSend(String msg) {
        // Until LiveLoginCallback creates chatManager after the group join, typed text is dropped
        // without being shown locally.
        if (activity.chatManager == null) {
            return;
        }
        activity.chatManager.sendRoomCustomMsg(String.valueOf(1), msg, null);
        // The local entry carries the logged-in user's id together with the anchor's nickname and
        // avatar.
        activity.handleTextMsg(new TCSimpleUserInfo(TIMManager.getInstance().getLoginUser(),
                activity.anchorNickname, activity.anchorAvatar), msg);
    }
}
