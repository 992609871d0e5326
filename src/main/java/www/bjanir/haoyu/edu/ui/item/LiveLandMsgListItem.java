/*
 * A chat row for the landscape live screen that inflates one layout holding two message bubbles.
 * setData shows one bubble and hides the other, choosing by whether the IM message was sent by the
 * current user. Both bubbles load the sender's avatar through the application's shared image
 * request manager and show the first element's text, or blank text when that element isn't text.
 * Only the left bubble, used for other senders, also shows a nickname.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMTextElem;

import app.util.RoundedCornerTransform;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.LiveLandScapeMsgBean;

/***
 *
 * 横屏模式 消息列表item
 */
public class LiveLandMsgListItem extends LinearLayout {

    /**
     * Kept so setData can build the rounded-corner avatar transform.
     */
    public Context mContext;

    /**
     * Right bubble is for the current user's own messages and left for everyone else's; after
     * setData exactly one is VISIBLE and the other GONE.
     */
    public RelativeLayout mRlRightMsg;
    public RelativeLayout mRlLeftMsg;

    public ImageView mIvManagerHead;
    public TextView mTvManagerMsg;

    public TextView mUserNameTv ;
    public ImageView mIvLeftHead ;
    public TextView mTvLeftMsg;


    /**
     * Both shorter constructors chain to the three-argument one, so initView runs once whichever
     * is used.
     */
    public LiveLandMsgListItem(Context context) {
        this(context, null);
    }

    public LiveLandMsgListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLandMsgListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Fills the parent's width and wraps height; a parent that adds this row with its own
        // params replaces these.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // Inflated with attachToRoot true, so the returned view is this row and the lookups below
        // search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_landscape_msg_layout, this,  true);

        mRlRightMsg = view.findViewById(R.id.rl_right_msg);
        mRlLeftMsg = view.findViewById(R.id.rl_left_msg);
        mIvManagerHead = view.findViewById(R.id.iv_manager_head);
        mTvManagerMsg = view.findViewById(R.id.tv_manager_msg);

        mUserNameTv = (TextView)view.findViewById(R.id.tv_left_nick) ;
        mIvLeftHead = (ImageView)view.findViewById(R.id.iv_left_head) ;
        mTvLeftMsg = (TextView)view.findViewById(R.id.tv_left_msg);

    }

    public void setData(LiveLandScapeMsgBean data){
        if (data.getTimMessage().isSelf()){
            mRlRightMsg.setVisibility(View.VISIBLE);
            mRlLeftMsg.setVisibility(View.GONE);
            // er_img shows until the avatar loads; 7.0F is the corner radius handed to
            // RoundedCornerTransform.
            AppApplication.requestManager
                    .load(data.getSenderFaceUrl())
                    .placeholder(R.drawable.er_img)
                    .transform(new RoundedCornerTransform(mContext, 7.0F))
                    .into(mIvManagerHead);
            // Only the first element is read, so the message must hold at least one. A non-text
            // first element clears the text and returns here.
            if(data.getTimMessage().getElement(0).getType() != TIMElemType.Text) {
                mTvManagerMsg.setText("");
                return;
            }
            final TIMTextElem elem = (TIMTextElem)data.getTimMessage().getElement(0);
            // Shown with leading and trailing whitespace removed.
            mTvManagerMsg.setText(elem.getText().trim().trim());
        }else {
            mRlRightMsg.setVisibility(View.GONE);
            mRlLeftMsg.setVisibility(View.VISIBLE);
            AppApplication.requestManager
                    .load(data.getSenderFaceUrl())
                    .placeholder(R.drawable.er_img)
                    .transform(new RoundedCornerTransform(mContext, 7.0F))
                    .into(mIvLeftHead);
            // Unlike the self branch there is no early return, so the nickname below is still set
            // for non-text messages.
            if(data.getTimMessage().getElement(0).getType() == TIMElemType.Text) {
                final TIMTextElem elem = (TIMTextElem)data.getTimMessage().getElement(0);
                mTvLeftMsg.setText(elem.getText().trim().trim());
            } else {
                mTvLeftMsg.setText("");
            }

            mUserNameTv.setText(data.getTimMessage().getSenderNickname());
        }
    }

}
