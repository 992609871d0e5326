package www.bjanir.haoyu.edu.ui.home.live.im;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.LogUtil;

import www.bjanir.haoyu.edu.ui.home.live.entity.MLVBCommonDef;
import www.bjanir.haoyu.edu.ui.home.live.imp.IMLVBLiveRoomListener;

/**
 * Messages of one live room, carried by the IM group whose id is the room id. A room command goes
 * out as a custom element holding {"cmd":"CustomCmdMsg","data":{"cmd":cmd,"msg":msg}}; the room's
 * incoming text and commands are reported to the listener.
 */
public class ImChatManager {

    public static final String TAG = ImChatManager.class.getSimpleName();
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public final String roomId;
    public final TIMConversation conversation;
    public final IMLVBLiveRoomListener listener;
    /**
     * The room's custom fields (e.g. "praise"), as changed by setCustomInfo.
     */
    public final Map<String, Integer> customInfo = new HashMap<>();
    /**
     * Registered with TIMManager while the room is open; see {@link #release()}.
     */
    private final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            for (TIMMessage msg : list) {
                if (msg.getConversation() == conversation) {
                    dispatch(msg);
                }
            }
            return false;
        }
    };

    public ImChatManager(String roomId, IMLVBLiveRoomListener listener) {
        this.roomId = roomId;
        this.listener = listener;
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    /**
     * Stops reporting the room's messages, once the room's screen is gone.
     */
    public void release() {
        TIMManager.getInstance().removeMessageListener(messageListener);
    }

    /**
     * Changes the room field key by value (SET, INC or DEC), then reports success.
     */
    public void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, int value, TIMCallBack callback) {
        Integer old = customInfo.get(key);
        int current = old == null ? 0 : old;
        if (op == MLVBCommonDef.CustomFieldOp.SET) {
            current = value;
        } else if (op == MLVBCommonDef.CustomFieldOp.INC) {
            current += value;
        } else if (op == MLVBCommonDef.CustomFieldOp.DEC) {
            current -= value;
        }
        customInfo.put(key, current);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Sends the command cmd with its text msg to everyone in the room.
     */
    public void sendRoomCustomMsg(String cmd, String msg, final TIMCallBack callback) {
        String json;
        try {
            JSONObject data = new JSONObject();
            data.put("cmd", cmd);
            data.put("msg", msg);
            JSONObject body = new JSONObject();
            body.put("cmd", "CustomCmdMsg");
            body.put("data", data);
            json = body.toString();
        } catch (JSONException e) {
            if (callback != null) {
                callback.onError(-1, e.getMessage());
            }
            return;
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, "sendRoomCustomMsg error " + code + " " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Text goes to onRecvRoomTextMsg, a room command to onRecvRoomCustomMsg; other payloads are
     * logged and dropped.
     */
    private void dispatch(TIMMessage msg) {
        if (listener == null) {
            return;
        }
        TIMElem elem = msg.getElement(0);
        String sender = msg.getSender();
        String name = msg.getSenderNickname();
        if (elem instanceof TIMTextElem) {
            listener.onRecvRoomTextMsg(roomId, sender, name, "", ((TIMTextElem) elem).getText());
        } else if (elem instanceof TIMCustomElem) {
            try {
                JSONObject body = new JSONObject(new String(((TIMCustomElem) elem).getData(), UTF_8));
                JSONObject data = body.optJSONObject("data");
                if ("CustomCmdMsg".equals(body.optString("cmd")) && data != null
                        && !TextUtils.isEmpty(data.optString("cmd"))) {
                    listener.onRecvRoomCustomMsg(roomId, sender, name, "", data.optString("cmd"), data.optString("msg"));
                }
            } catch (JSONException e) {
                LogUtil.e(TAG, "room message is no command: " + e.getMessage());
            }
        }
    }
}
