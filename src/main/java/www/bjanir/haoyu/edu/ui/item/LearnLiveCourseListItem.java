/*
 * Shows one live-course entry in a study list. The constructors build a rounded-corner transform
 * once and inflate a fixed layout whose views are kept in public fields. setData then fills those
 * views from a LearnLiveCourseListBean.StudyList, so one instance can be rebound to another entry.
 * Each call rewrites the cover, title, lesson counts, progress line and validity line, and shows
 * or hides the live badge.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.RoundedCornerTransform;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.LearnLiveCourseListBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class LearnLiveCourseListItem extends LinearLayout{

    public ImageView mIvLeftCover;
    public LinearLayout mLlLiveStatus;
    public TextView mTvLivingStatus;
    public TextView mTvCourseTitle;
    public TextView mTvChapter;
    public TextView mTvLearnedNum;
    public TextView mTvAbledDate;

    /**
     * Built once per item and reused by every setData call, so rebinding does not create a new
     * transform for each image.
     */
    public final RoundedCornerTransform cornerTransform;


    public LearnLiveCourseListItem(Context context) {
        this(context, null);
    }

    public LearnLiveCourseListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearnLiveCourseListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        cornerTransform = new RoundedCornerTransform(context, AndroidUtilities.dp(5.0F));
        cornerTransform.setExceptCorner(false, true, false, true);

        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inflating with attachToRoot true makes the layout's views children of this item, and the
        // returned view is this item itself, so the lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_live, this, true);
        mIvLeftCover = view.findViewById(R.id.iv_left_cover);
        mLlLiveStatus = view.findViewById(R.id.ll_live_status);
        mTvLivingStatus = view.findViewById(R.id.tv_living_status);
        mTvCourseTitle = view.findViewById(R.id.tv_course_title);
        mTvChapter = view.findViewById(R.id.tv_chapter);
        mTvLearnedNum = view.findViewById(R.id.tv_learned_num);
        mTvAbledDate = view.findViewById(R.id.tv_able_date);

        // cover keeps a 2.25:1 aspect ratio
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvLeftCover.getLayoutParams();
        // The cast needs the cover's parent in item_layout_live to be a FrameLayout, or it throws.
        // Example: if dp2px returns 260 px for 130dp, height is (int)(260 × 1.49 / 2.25) = 172 and
        // width is (int)(172 × 2.25) = 387.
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

        // Only the value 1 shows the live badge; any other value hides it with GONE so it takes no
        // space.
        mLlLiveStatus.setVisibility(data.getIsLiveing() == 1 ? VISIBLE : GONE);
        mTvCourseTitle.setText(data.getTitle());
        mTvChapter.setText(new StringBuilder()
                .append("共").append(data.getTotalLessonNum())
                .append("节").append("/").append("更新至").append(data.getUpdateLessonNum()).append("节")
                .toString());
        // Passed through Html.fromHtml so the &#8226; entity renders as a bullet between chapter
        // and lesson.
        mTvLearnedNum.setText(Html.fromHtml(new StringBuilder()
                .append("已学习至").append(data.getCurrentCatalog()).append("章")
                .append("&#8226;").append(data.getCurrentLesson())
                .append("节")
                .toString()));

        // Long.parseLong throws NumberFormatException on a null or non-numeric validity value,
        // which ends setData after the cover, badge, title and lesson lines are already set.
        long timeDifference = AndroidUtilities.timeDifference(Long.parseLong(data.getValidLongTime()));
        // Zero counts as still valid; only a negative difference shows the expired text.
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
