/*
 * Shows one recorded-course entry in a study list, bound from the same
 * LearnLiveCourseListBean.StudyList type the live list uses but without a live badge. The
 * constructors build one rounded-corner transform and inflate item_layout_history into this item,
 * keeping its views in public fields. setData then rewrites the cover, title, lesson counts,
 * progress line and validity line, so an instance can be rebound to another entry.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.RoundedCornerTransform;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.LearnLiveCourseListBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class LearnRecodingCourseListItem extends LinearLayout{

    public ImageView mIvLeftCover;
    public TextView mTvCourseTitle;
    public TextView mTvChapter;
    public TextView mTvLearnedNum;
    public TextView mTvAbledDate;

    /**
     * Created before initView and shared by every image load of this item.
     */
    public final RoundedCornerTransform cornerTransform;


    public LearnRecodingCourseListItem(Context context) {
        this(context, null);
    }

    public LearnRecodingCourseListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearnRecodingCourseListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        cornerTransform = new RoundedCornerTransform(context, AndroidUtilities.dp(5.0F));
        cornerTransform.setExceptCorner(false, true, false, true);

        initView(context);
    }

    private void initView(Context context) {
        // No layout params are set here, unlike the live item, so this view's size depends on the
        // params its parent gives it.
        setOrientation(LinearLayout.VERTICAL);

        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_history, this, true);
        mIvLeftCover = view.findViewById(R.id.iv_left_cover);
        mTvCourseTitle = view.findViewById(R.id.tv_course_title);
        mTvChapter = view.findViewById(R.id.tv_chapter);
        mTvLearnedNum = view.findViewById(R.id.tv_learned_num);
        mTvAbledDate = view.findViewById(R.id.tv_able_date);

        // cover keeps a 2.25:1 aspect ratio
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvLeftCover.getLayoutParams();
        // Sizing matches the live item: the cast needs a FrameLayout parent for the cover in
        // item_layout_history, and with 130dp at 260 px the height is 172 and the width 387.
        params.height = (int) (AndroidUtilities.dp2px(context, 130) * 1.49 / 2.25);
        params.width = (int) (params.height * 2.25);

        mIvLeftCover.setLayoutParams(params);

    }

    public void setData(LearnLiveCourseListBean.StudyList data) {
        AppApplication.requestManager
                .load(data.getImgUrl())
                .placeholder(R.mipmap.icon_empty_course_list)
                .transform(cornerTransform)
                .into(mIvLeftCover);

        mTvCourseTitle.setText(data.getTitle());
        // Reads as total lessons, then lessons updated so far; for example, 20 total and 12
        // updated give 共20节/更新至12节.
        mTvChapter.setText(new StringBuilder()
                .append("共").append(data.getTotalLessonNum())
                .append("节").append("/").append("更新至").append(data.getUpdateLessonNum()).append("节")
                .toString());
        // Html.fromHtml turns &#8226; into a bullet between chapter and lesson.
        mTvLearnedNum.setText(Html.fromHtml(new StringBuilder()
                .append("已学习至").append(data.getCurrentCatalog()).append("章")
                .append("&#8226;").append(data.getCurrentLesson())
                .append("节")
                .toString()));

        // A null or non-numeric validity value makes Long.parseLong throw, which leaves the
        // validity line from the previous binding in place.
        long timeDifference = AndroidUtilities.timeDifference(Long.parseLong(data.getValidLongTime()));
        // A difference of exactly zero still counts as valid.
        if (timeDifference >= 0){
            mTvAbledDate.setText(new StringBuilder()
                    .append("有效期至")
                    .append(data.getValidTime())
                    .toString());
        } else {
            mTvAbledDate.setText("已失效");
        }
    }
}
