// Stand-in for TUIKit's ConversationListLayout (Tencent IM UI kit, not served): a RecyclerView listing the
// conversations of the in-memory IM stand-in that hold messages. Each row shows an avatar, the title (the
// peer's nickname, or its id) and a summary of the last message; a tap reports the row.
package com.tencent.qcloud.tim.uikit.modules.conversation;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come straight from TIMManager.getConversationList() and are reloaded on attach to a window
 * and by loadConversations; unlike TUIKit's list, a row shows no time, unread count or pinned
 * state.
 */
public class ConversationListLayout extends RecyclerView {
    private final List<TIMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private int itemBackgroundColor = 0xFFFFFFFF;
    private int itemAvatarRadius;
    private int itemTopTextSize = 16;
    private int itemBottomTextSize = 13;
    private OnItemClickListener onItemClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /**
     * Reloads the rows from TIMManager.getConversationList().
     */
    public void loadConversations() {
        conversations.clear();
        conversations.addAll(TIMManager.getInstance().getConversationList());
        adapter.notifyDataSetChanged();
    }

    public void setItemBackgroundColor(int color) {
        itemBackgroundColor = color;
        adapter.notifyDataSetChanged();
    }

    /**
     * Corner radius of the avatars, in dp.
     */
    public void setItemAvatarRadius(int radius) {
        itemAvatarRadius = radius;
        adapter.notifyDataSetChanged();
    }

    /**
     * Text size of the title, in sp.
     */
    public void setItemTopTextSize(int size) {
        itemTopTextSize = size;
        adapter.notifyDataSetChanged();
    }

    /**
     * Text size of the last-message line, in sp.
     */
    public void setItemBottomTextSize(int size) {
        itemBottomTextSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadConversations();
    }

    private ConversationInfo infoOf(TIMConversation conversation) {
        // The title is the newest nickname another user sent with a message, falling back to the
        // peer id; TUIKit takes it from the stored profile or group name instead.
        String title = conversation.getPeer();
        List<TIMMessage> msgs = conversation.getLocalMessages();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            TIMMessage msg = msgs.get(i);
            if (!msg.isSelf() && !TextUtils.isEmpty(msg.getSenderNickname())) {
                title = msg.getSenderNickname();
                break;
            }
        }
        return new ConversationInfo(conversation.getPeer(), title);
    }

    private static String summaryOf(TIMConversation conversation) {
        List<TIMMessage> msgs = conversation.getLocalMessages();
        if (msgs.isEmpty()) {
            return "";
        }
        TIMElem elem = msgs.get(msgs.size() - 1).getElement(0);
        if (elem == null) {
            return "";
        } else if (elem.getType() == TIMElemType.Text) {
            return ((TIMTextElem) elem).getText();
        } else if (elem.getType() == TIMElemType.Image) {
            return "[图片]";
        } else if (elem.getType() == TIMElemType.Custom) {
            return "[自定义消息]";
        }
        return "[" + elem.getType() + "]";
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    private static class RowHolder extends ViewHolder {
        final View avatar;
        final TextView titleView;
        final TextView summaryView;

        RowHolder(View itemView, View avatar, TextView titleView, TextView summaryView) {
            super(itemView);
            this.avatar = avatar;
            this.titleView = titleView;
            this.summaryView = summaryView;
        }
    }

    private class ConversationAdapter extends Adapter<RowHolder> {
        @Override
        public int getItemCount() {
            return conversations.size();
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Grey placeholder avatar in this stub; TUIKit shows the peer's face image here.
            View avatar = new View(context);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(45), dp(45)));
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            columnParams.leftMargin = dp(10);
            row.addView(column, columnParams);
            TextView titleView = new TextView(context);
            titleView.setTextColor(0xFF333333);
            titleView.setSingleLine(true);
            column.addView(titleView);
            TextView summaryView = new TextView(context);
            summaryView.setTextColor(0xFF999999);
            summaryView.setSingleLine(true);
            summaryView.setEllipsize(TextUtils.TruncateAt.END);
            column.addView(summaryView);
            return new RowHolder(row, avatar, titleView, summaryView);
        }

        @Override
        public void onBindViewHolder(final RowHolder holder, int position) {
            TIMConversation conversation = conversations.get(position);
            final ConversationInfo info = infoOf(conversation);
            holder.itemView.setBackgroundColor(itemBackgroundColor);
            GradientDrawable avatarShape = new GradientDrawable();
            avatarShape.setColor(0xFFCCCCCC);
            avatarShape.setCornerRadius(dp(itemAvatarRadius));
            holder.avatar.setBackground(avatarShape);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTopTextSize);
            holder.titleView.setText(info.getTitle());
            holder.summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemBottomTextSize);
            holder.summaryView.setText(summaryOf(conversation));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (onItemClickListener != null && pos != NO_POSITION) {
                        onItemClickListener.onItemClick(v, pos, info);
                    }
                }
            });
        }
    }
}
