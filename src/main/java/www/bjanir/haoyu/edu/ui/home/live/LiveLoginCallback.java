/*
 * Handles the viewer's IM login result in two steps. A successful login leads straight to a
 * request to join the room's group. Only a successful join creates the room's ImChatManager and
 * swaps the loading view for the video and cover views. A failure at either step goes to
 * LivePullActivity.onError, with null as the third argument.
 */
package www.bjanir.haoyu.edu.ui.home.live;

import android.view.View;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import www.bjanir.haoyu.edu.ui.home.live.im.ImChatManager;

/**
 * Result of the viewer's IM login in LivePullActivity. Once signed in, the viewer joins the room's
 * group (id = liveNo); when that works, the room's messages start to flow and the cover replaces
 * the loading view. A failure goes to the activity's onError.
 */
public class LiveLoginCallback implements TIMCallBack {

    public final LivePullActivity activity;

    public LiveLoginCallback(LivePullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        activity.onError(code, desc, null);
    }

    @Override
    public void onSuccess() {
        // liveNo is read statically when login succeeds, so it must already hold this room's
        // number; it becomes the group id.
        final String roomId = String.valueOf(LivePullActivity.liveNo);
        TIMGroupManager.getInstance().applyJoinGroup(roomId, "android user", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                activity.onError(code, desc, null);
            }

            @Override
            public void onSuccess() {
                // LiveTextSendListener drops typed text until this assignment, because it checks
                // chatManager for null.
                activity.chatManager = new ImChatManager(roomId, activity);
                activity.loadingView.setVisibility(View.GONE);
                activity.videoView.setVisibility(View.VISIBLE);
                activity.coverView.setVisibility(View.VISIBLE);
            }
        });
    }
}
