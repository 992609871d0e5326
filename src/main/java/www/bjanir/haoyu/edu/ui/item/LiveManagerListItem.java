/*
 * Shows one message from a live-session manager as an avatar plus text. The constructors inflate
 * item_live_message_list into this vertical item and keep the two views; setData loads the avatar
 * and sets the message from a LiveManagerMsgBean.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.RoundedCornerTransform;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.LiveManagerMsgBean;

public class LiveManagerListItem extends LinearLayout{

    /**
     * Kept so setData can build the avatar's transform from it.
     */
    public Context mContext;

    public ImageView mIvManagerHead;
    public TextView mTvManagerMsg;


    public LiveManagerListItem(Context context) {
        this(context, null);
    }

    public LiveManagerListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveManagerListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {

        setOrientation(LinearLayout.VERTICAL);
        // Full width, with the height wrapped to the message content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        View view = LayoutInflater.from(context).inflate(R.layout.item_live_message_list, this, true);
        mIvManagerHead = view.findViewById(R.id.iv_manager_head);
        mTvManagerMsg = view.findViewById(R.id.tv_manager_msg);
    }

    public void setData(LiveManagerMsgBean bean) {

        // A new RoundedCornerTransform is made on every call. Its radius 7.0F is passed as given,
        // not through dp conversion as in the course items, and the placeholder shows until the
        // avatar loads.
        AppApplication.requestManager
                .load(bean.getManagerUrl())
                .placeholder(R.mipmap.notice_default_icon)
                .transform(new RoundedCornerTransform(mContext, 7.0F))
                .into(mIvManagerHead);

        mTvManagerMsg.setText(bean.getManagerMsg());
    }
}
