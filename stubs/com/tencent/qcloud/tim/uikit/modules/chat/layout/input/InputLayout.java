// Stand-in for TUIKit's InputLayout (Tencent IM UI kit, not served): the text input bar of a chat, an EditText
// and a send button. Sending builds a text message, hands it to the owning ChatLayout, then reports the text to
// the InputLayoutSendMsgListener. There is no emoji or "more" panel.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private final EditText editText;
    private final TextView sendButton;
    private MessageHandler messageHandler;
    private InputLayoutSendMsgListener sendMsgListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFF7F7F7);
        setPadding(dp(10), dp(6), dp(10), dp(6));

        editText = new EditText(context);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setMaxLines(4);
        GradientDrawable inputShape = new GradientDrawable();
        inputShape.setColor(0xFFFFFFFF);
        inputShape.setCornerRadius(dp(4));
        editText.setBackground(inputShape);
        editText.setPadding(dp(8), dp(6), dp(8), dp(6));
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        sendButton = new TextView(context);
        sendButton.setText("发送");
        sendButton.setTextColor(0xFFFFFFFF);
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendButton.setGravity(Gravity.CENTER);
        GradientDrawable sendShape = new GradientDrawable();
        sendShape.setColor(0xFF1AAD19);
        sendShape.setCornerRadius(dp(4));
        sendButton.setBackground(sendShape);
        sendButton.setPadding(dp(12), dp(6), dp(12), dp(6));
        LayoutParams sendParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sendParams.leftMargin = dp(8);
        addView(sendButton, sendParams);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    /**
     * This input bar has no emoji panel, so there is nothing to switch off.
     */
    public void disableEmojiInput(boolean disable) {
    }

    /**
     * This input bar has no "more" panel, so there is nothing to switch off.
     */
    public void disableMoreInput(boolean disable) {
    }

    public void setSendMsgListener(InputLayoutSendMsgListener listener) {
        sendMsgListener = listener;
    }

    /**
     * Set by ChatLayout: where a built message goes.
     */
    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /**
     * Blank input is ignored; otherwise the text is sent as typed and the field is cleared.
     */
    private void sendText() {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        MessageInfo info = MessageInfoUtil.buildTextMessage(text);
        if (messageHandler != null) {
            messageHandler.sendMessage(info, false);
        }
        if (sendMsgListener != null) {
            sendMsgListener.sendMsgText(text);
        }
        editText.setText("");
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface InputLayoutSendMsgListener {
        void sendMsgText(String text);
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg, boolean retry);
    }
}
