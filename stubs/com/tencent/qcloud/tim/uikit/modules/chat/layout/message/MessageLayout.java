// Stand-in for TUIKit's MessageLayout (Tencent IM UI kit, not served): the message list of a chat, a
// RecyclerView. Own messages sit on the right, others' on the left under the sender's nickname; text is shown
// in a TextView, a custom element is drawn by the IOnCustomMessageDrawListener into the bubble.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own list of MessageInfo that setMessages replaces and addMessage appends to, and each
 * change scrolls to the last row; unlike TUIKit's message list, it loads no older history on
 * scrolling up and has no long-press menu.
 */
public class MessageLayout extends RecyclerView {
    private static final int TYPE_OTHER = 0;
    private static final int TYPE_SELF = 1;

    private final List<MessageInfo> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private int avatarRadius;
    private IOnCustomMessageDrawListener customMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /**
     * Corner radius of the avatars, in dp.
     */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        adapter.notifyDataSetChanged();
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customMessageDrawListener = listener;
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the shown messages (used by ChatLayout when a conversation is bound).
     */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
        scrollToLast();
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        adapter.notifyItemInserted(messages.size() - 1);
        scrollToLast();
    }

    public boolean containsMessage(MessageInfo info) {
        return messages.contains(info);
    }

    /**
     * Redraws the row of info, e.g. after its send state changed.
     */
    public void updateMessage(MessageInfo info) {
        int position = messages.indexOf(info);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    private void scrollToLast() {
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The bubble a message is drawn into.
     */
    private static class BubbleLayout extends FrameLayout implements ICustomMessageViewGroup {
        BubbleLayout(Context context) {
            super(context);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }

    private static class MessageHolder extends ViewHolder {
        final View avatar;
        final TextView nameView;
        final BubbleLayout bubble;
        final TextView failView;

        MessageHolder(View itemView, View avatar, TextView nameView, BubbleLayout bubble, TextView failView) {
            super(itemView);
            this.avatar = avatar;
            this.nameView = nameView;
            this.bubble = bubble;
            this.failView = failView;
        }
    }

    private class MessageAdapter extends Adapter<MessageHolder> {
        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            TIMMessage msg = messages.get(position).getTIMMessage();
            return msg != null && msg.isSelf() ? TYPE_SELF : TYPE_OTHER;
        }

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            boolean self = viewType == TYPE_SELF;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(self ? Gravity.END : Gravity.START);
            row.setPadding(dp(10), dp(8), dp(10), dp(8));
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // The avatar is a grey rounded square in this stub, while TUIKit loads the sender's
            // face image into it.
            View avatar = new View(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(self ? Gravity.END : Gravity.START);
            TextView nameView = new TextView(context);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            nameView.setTextColor(0xFF999999);
            LinearLayout bubbleRow = new LinearLayout(context);
            bubbleRow.setOrientation(LinearLayout.HORIZONTAL);
            bubbleRow.setGravity(Gravity.CENTER_VERTICAL);
            BubbleLayout bubble = new BubbleLayout(context);
            TextView failView = new TextView(context);
            failView.setText("!");
            failView.setTextColor(0xFFFF3B30);
            failView.setPadding(dp(4), 0, dp(4), 0);

            if (self) {
                bubbleRow.addView(failView);
                bubbleRow.addView(bubble);
            } else {
                bubbleRow.addView(bubble);
            }
            column.addView(nameView);
            column.addView(bubbleRow);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            if (self) {
                columnParams.rightMargin = dp(8);
                row.addView(column, columnParams);
                row.addView(avatar, avatarParams);
            } else {
                columnParams.leftMargin = dp(8);
                row.addView(avatar, avatarParams);
                row.addView(column, columnParams);
            }
            return new MessageHolder(row, avatar, nameView, bubble, failView);
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            MessageInfo info = messages.get(position);
            TIMMessage msg = info.getTIMMessage();
            boolean self = getItemViewType(position) == TYPE_SELF;

            GradientDrawable avatarShape = new GradientDrawable();
            avatarShape.setColor(0xFFCCCCCC);
            avatarShape.setCornerRadius(dp(avatarRadius));
            holder.avatar.setBackground(avatarShape);

            if (self || msg == null) {
                holder.nameView.setVisibility(GONE);
            } else {
                String name = msg.getSenderNickname();
                holder.nameView.setText(TextUtils.isEmpty(name) ? msg.getSender() : name);
                holder.nameView.setVisibility(VISIBLE);
            }
            holder.failView.setVisibility(msg != null && msg.status() == TIMMessageStatus.SendFail ? VISIBLE : GONE);

            holder.bubble.removeAllViews();
            holder.bubble.setBackground(null);
            holder.bubble.setPadding(0, 0, 0, 0);
            TIMElem elem = msg == null ? null : msg.getElement(0);
            if (elem != null && elem.getType() == TIMElemType.Custom && customMessageDrawListener != null) {
                customMessageDrawListener.onDraw(holder.bubble, info);
                return;
            }
            String text;
            if (elem == null) {
                text = "";
            } else if (elem.getType() == TIMElemType.Text) {
                text = ((TIMTextElem) elem).getText();
            } else if (elem.getType() == TIMElemType.Image) {
                // Image messages show as a text placeholder in this stub, while TUIKit draws the
                // picture itself.
                text = "[图片]";
            } else if (elem.getType() == TIMElemType.Custom) {
                text = "[自定义消息]";
            } else {
                text = "[" + elem.getType() + "]";
            }
            GradientDrawable bubbleShape = new GradientDrawable();
            bubbleShape.setColor(self ? 0xFFA0E75A : 0xFFFFFFFF);
            bubbleShape.setCornerRadius(dp(5));
            holder.bubble.setBackground(bubbleShape);
            holder.bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            TextView textView = new TextView(holder.bubble.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(0xFF333333);
            textView.setText(text);
            holder.bubble.addMessageContentView(textView);
        }
    }
}
