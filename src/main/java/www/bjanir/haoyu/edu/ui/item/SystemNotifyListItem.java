/*
 * Renders one system message card from item_list_sys_notify. setData fills the time and title and
 * shows a detail hint only when a link exists. It then sets an optional tip line and an optional
 * first line, builds one line for each name/value pair in mMsgItems, and sets a remark. The pair
 * lines are the only views created at bind time, so mMsgItems is cleared at the start of each
 * bind. Each value's colour comes from its own data, falling back to dark grey when the colour is
 * missing or cannot be parsed.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.util.SpanUtils;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.SystemNotifyListBean;

/**
 * Description:系统消息列表item
 */
public class SystemNotifyListItem extends LinearLayout {

    /**
     * Kept so setData can create the TextViews for the pair lines.
     */
    public  Context context;
    /**
     * 系统时间
     */
    public TextView mTvSysTime;
    /**
     * 消息类型
     */
    public TextView mTvMsgType;
    /**
     * 查看详情
     */
    public TextView mTvGoDetail;
    /**
     * 价格标注
     */
    public TextView mTvMsgPrice;
    /**
     * 消息内容第一部分
     */
    public TextView mTvMsgFirst;
    /**
     * Container for the pair lines, which setData rebuilds from scratch on every call.
     */
    public LinearLayout mMsgItems;

    /**
     * 备注
     */
    public TextView mTvMsgRemark;

    public SystemNotifyListItem(Context context) {
        this(context, null);
    }

    public SystemNotifyListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemNotifyListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_sys_notify, this, true);

        mTvSysTime = view.findViewById(R.id.tv_sys_time);
        mTvMsgType = view.findViewById(R.id.tv_msg_type);
        mTvGoDetail = view.findViewById(R.id.tv_msg_go_detail);
        mTvMsgPrice = view.findViewById(R.id.tv_msg_price);
        mTvMsgFirst = view.findViewById(R.id.tv_msg_content_1st);
        mMsgItems = view.findViewById(R.id.ll_msg_items);
        mTvMsgRemark = view.findViewById(R.id.tv_msg_remark);

    }

    public void setData(SystemNotifyListBean.MessageList data) {
        // Clearing first stops lines from a previously bound message from piling up in a reused
        // card.
        mMsgItems.removeAllViews();
        mTvSysTime.setText(data.getCreateTime());
        mTvMsgType.setText(data.getMsgTitle());
        // INVISIBLE keeps the hint's space, so the header does not shift between messages with and
        // without a link.
        if (TextUtils.isEmpty(data.getLinkUrl())) {
            mTvGoDetail.setVisibility(View.INVISIBLE);
        } else {
            mTvGoDetail.setVisibility(View.VISIBLE);
        }
        SystemNotifyListBean.MessageList.MessageContent content = data.getMessageContent();
        // The tip and first-line views are only updated when the message has content.
        if (content != null) {
            if (TextUtils.isEmpty(content.getTipword())) {
                mTvMsgPrice.setVisibility(GONE);
            } else {
                mTvMsgPrice.setVisibility(VISIBLE);
                mTvMsgPrice.setText(content.getTipword());
            }
            if (TextUtils.isEmpty(content.getFirst())) {
                mTvMsgFirst.setVisibility(GONE);
            } else {
                mTvMsgFirst.setVisibility(VISIBLE);
                mTvMsgFirst.setText(content.getFirst());
            }
        }
        // A null content is treated the same as an empty pair list.
        List<SystemNotifyListBean.MessageList.MessageContent.ContList> contList = content != null ? content.getContList() : null;
        if(contList!=null&&contList.size()>0){
            SystemNotifyListBean.MessageList.MessageContent.ContList info;
            for(int i=0;i<contList.size();i++){
                 info=contList.get(i);
                TextView contentTv=new TextView(context);
                contentTv.setTextSize(15);
                // An empty name gives no label and no gap; otherwise four spaces separate name and
                // value, so "Total" and "10" become "Total    10".
                String nameText =TextUtils.isEmpty(info.getName())?"":info.getName()+"    ";
                String valueText =TextUtils.isEmpty(info.getValue())?"":info.getValue();
                // The chain sets dark grey after the name and the item's own colour after the
                // value, and parseColorOr supplies the grey whenever that colour cannot be used.
                contentTv.setText(SpanUtils
                        .getBuilder(context,nameText)
                        .setForegroundColor(0xff333333)
                        .append(valueText)
                        .setForegroundColor(parseColorOr(info.getColor(), 0xff333333))
                        .create());
                mMsgItems.addView(contentTv,LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        // An empty string rather than the old text clears the remark when the message has none.
        mTvMsgRemark.setText(content == null || TextUtils.isEmpty(content.getRemark()) ? "" : content.getRemark());
    }

    /**
     * Returns the fallback for null or empty input, or for any string Color.parseColor rejects by
     * throwing IllegalArgumentException. For example, "#FF0000" gives 0xFFFF0000, while "#12"
     * falls back.
     */
    private static int parseColorOr(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
