/*
 * A card view for one mock-exam entry. The constructors inflate R.layout.item_mock into this
 * vertical LinearLayout, give it a shadow background and look up its child views. setData then
 * fills those views from one ExamActivitiesListBean and keeps that bean. The submit button, the
 * calendar row and the share row each forward the stored bean to the one ItemBtnClickListener set
 * through setItemBtnClickListener. The click handlers read the bean field at click time, so a view
 * that is bound again reports the newest bean, and clicks before the first setData pass null.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.LogHelper;

import app.view.widget.ShadowUtils;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.HomeMockListBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class MockListItem extends LinearLayout {

    public TextView mTvMockName;
    public TextView mTvMockTime;
    public TextView mBtnSubmit;
    public ImageView mIvStatusImg;
    public LinearLayout mLlCalendar;
    public TextView mTvLeftNum;
    public LinearLayout mTvRightShare;
    public Context context;
    public ItemBtnClickListener itemBtnClickListener;
    /**
     * The last bean passed to setData. The click handlers read this field when tapped and do not
     * capture the bean when they are created.
     */
    public HomeMockListBean.ExamActivitiesListBean listBean;

    public MockListItem(Context context) {
        this(context, null);
    }

    public MockListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so initView runs once on every construction path.
     */
    public MockListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot is true, so the returned view is this item itself, and the shadow and the
        // lookups below apply to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mock, this, true);
        ShadowUtils.setShadowDrawable(view, Color.parseColor("#FFFFFF"), AndroidUtilities.px(5), Color.parseColor("#225E646C"), AndroidUtilities.px(5), 0, 0);
        mTvMockName = (TextView) view.findViewById(R.id.name);
        mTvMockTime = (TextView) view.findViewById(R.id.time);
        mBtnSubmit = (TextView) view.findViewById(R.id.btn_submit);
        mIvStatusImg = (ImageView) view.findViewById(R.id.img_status);
        mLlCalendar = (LinearLayout) view.findViewById(R.id.ll_calendar);
        mTvLeftNum = (TextView) view.findViewById(R.id.tv_left_num);
        mTvRightShare = (LinearLayout) view.findViewById(R.id.tv_right_share);
        // Each handler checks for null because the listener is optional and may be set after
        // construction.
        mBtnSubmit.setOnClickListener(v -> {
            if (itemBtnClickListener != null) {
                itemBtnClickListener.centerBtn(listBean);
            }
        });
        mLlCalendar.setOnClickListener(v -> {
            if (itemBtnClickListener != null) {
                itemBtnClickListener.calendarClick(listBean);
            }
        });
        mTvRightShare.setOnClickListener(v -> {
            if (itemBtnClickListener != null) {
                itemBtnClickListener.shareBtn(listBean);
            }
        });
    }

    /**
     * Needs a non-null bean. The branches are tried in order, so isExam == 1 takes precedence over
     * any status. Otherwise status 2, 3 and 4 each choose the icon, button background and label.
     * For status 2 and 3, joinState 0 versus any other value also decides what mTvLeftNum shows.
     * For any other status only the title changes, and the other views keep their previous
     * content.
     */
    public void setData(HomeMockListBean.ExamActivitiesListBean listBean) {
        this.listBean = listBean;
        mTvMockName.setText(listBean.getTitle());
        if (listBean.getIsExam() == 1) {
            mIvStatusImg.setImageResource(R.drawable.mock_ended);
            mBtnSubmit.setBackgroundResource(R.drawable.shape_ball_blue_12);
            mBtnSubmit.setText("已考试");
            mTvMockTime.setText("考试日期:" + listBean.getExamTime());
        } else if (listBean.getStatus() == 2) {
            // Example: joinNum 12 with joinState 0 shows "12人已报名" in mTvLeftNum. A nonzero
            // joinState replaces that count with fixed reminder text.
            if (listBean.getJoinState() == 0) {
                mTvLeftNum.setText(listBean.getJoinNum() + "人已报名");
                mIvStatusImg.setImageResource(R.drawable.mock_ended);
                mBtnSubmit.setBackgroundResource(R.drawable.shape_ball_signup_12);
                mBtnSubmit.setText("立即报名");
            } else {
                mTvLeftNum.setText("添加开考提醒");
                mIvStatusImg.setImageResource(R.drawable.mock_duty);
                mBtnSubmit.setBackgroundResource(R.drawable.shape_ball_blue_12);
                mBtnSubmit.setText("已报名");
            }
            mTvMockTime.setText("考试日期:" + listBean.getExamTime());
        } else if (listBean.getStatus() == 3) {
            if (listBean.getJoinState() == 0) {
                mTvLeftNum.setText(listBean.getJoinNum() + "人已报名");
                mIvStatusImg.setImageResource(R.drawable.mock_ended);
                mBtnSubmit.setBackgroundResource(R.drawable.shape_ball_blue_12);
                mBtnSubmit.setText("报名结束");
            } else {
                mTvLeftNum.setText("添加开考提醒");
                mIvStatusImg.setImageResource(R.drawable.mock_duty);
                mBtnSubmit.setBackgroundResource(R.drawable.shape_ball_yellow_12);
                mBtnSubmit.setText("开始考试");
            }
            // Unlike status 2, this branch puts a different label prefix before getExamTime and
            // builds the string through LogHelper's builder.
            mTvMockTime.setText(LogHelper.newBuilderString("考试时长:").append(listBean.getExamTime()).toString());
        } else if (listBean.getStatus() == 4) {
            // Status 4 sets the time, label, icon and background but leaves mTvLeftNum as it was.
            mTvMockTime.setText(LogHelper.newBuilderString("考试日期:").append(listBean.getExamTime()).toString());
            mBtnSubmit.setText("已结束");
            mIvStatusImg.setImageResource(R.drawable.mock_ended);
            mBtnSubmit.setBackgroundResource(R.drawable.shape_ball_blue_12);
        }
    }

    public interface ItemBtnClickListener {
        void centerBtn(HomeMockListBean.ExamActivitiesListBean listBean);

        void shareBtn(HomeMockListBean.ExamActivitiesListBean listBean);

        void calendarClick(HomeMockListBean.ExamActivitiesListBean listBean);
    }

    public void setItemBtnClickListener(ItemBtnClickListener itemBtnClickListener) {
        this.itemBtnClickListener = itemBtnClickListener;
    }
}
