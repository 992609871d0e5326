/*
 * Shows one recommended course as a card inflated from a layout resource, with a cover image,
 * course type badge, lesson count, title, subtitle, pricing labels and enrolment count.
 * setHomeListData sizes the cover to the screen and loads it through the shared Glide manager with
 * a rounded-corner transform. It then fills every label from the course bean, choosing the price
 * wording by the bean's payDiff value. The bound bean is stored in object, and a click on the card
 * passes that bean to the registered HomeCourseListener.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import www.bjanir.haoyu.edu.utils.ScreenUtils;
import app.util.RoundedCornerTransform;
import app.util.DecimalUtil;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.HomeCourseRecommendListBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class HomeCourseHoriItem extends LinearLayout {

    public Context mContext;
    public HomeCourseListener courseListener;
    public TextView mTvBuyedNum;
    public TextView mTvOriginalPrice;
    public TextView mTvJoinPrice;
    public TextView mTvGroupOrLimit;
    public TextView mTvGroupOrDate;
    public TextView mTvCourseTitle;
    public TextView mTvCourseDesc;
    public ImageView mIvCoverImg;
    public TextView mTvCourseType;
    public TextView mTvTotalChapter;
    public Object object;
    /**
     * Created once per item in the constructor and reused by every cover load, so rebinding the
     * card does not build a new transform.
     */
    public final RoundedCornerTransform cornerTransform;

    public HomeCourseHoriItem(Context context) {
        this(context, null);
    }

    public HomeCourseHoriItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCourseHoriItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        cornerTransform=new RoundedCornerTransform(mContext,AndroidUtilities.dp(5));
        cornerTransform.setExceptCorner(false,false,true,true);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Inflating with attachToRoot set to true returns this layout itself, so the lookups below
        // search the card's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_course_horizontial, this, true);
        mIvCoverImg = (ImageView) view.findViewById(R.id.iv_cover_img);
        mTvCourseType = (TextView) view.findViewById(R.id.tv_course_type);
        mTvTotalChapter = (TextView) view.findViewById(R.id.tv_total_chapter);
        mTvCourseTitle = (TextView) view.findViewById(R.id.tv_course_title);
        mTvCourseDesc = (TextView) view.findViewById(R.id.tv_course_desc);
        mTvGroupOrLimit = (TextView) view.findViewById(R.id.tv_group_or_limit);
        mTvGroupOrDate = (TextView) view.findViewById(R.id.tv_group_or_date);
        mTvJoinPrice = (TextView) view.findViewById(R.id.tv_join_price);
        mTvOriginalPrice = (TextView) view.findViewById(R.id.tv_original_price);
        mTvBuyedNum = (TextView) view.findViewById(R.id.tv_buyed_num);

        //为原始价格加删除标线
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The listener is read when the click happens, so setCourseListener can be called before
        // or after binding. Until setHomeListData runs, object is null, and that null is what the
        // listener receives.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != courseListener) {
                    courseListener.onCourseClick(object);
                }
            }
        });
    }

    public void setCourseListener(HomeCourseListener courseListener) {
        this.courseListener = courseListener;
    }

    public interface HomeCourseListener {
        void onCourseClick(Object object);
    }

    public void setHomeListData(HomeCourseRecommendListBean.HomeListBean.CourseListBean courseData) {
        // This cast requires the cover's parent in the inflated layout to be a FrameLayout. The
        // width is the screen width minus dp(16) and dp(100), and the height keeps an 810 by 360
        // ratio. For example, with a screen width of 1080 and dp values of 48 and 300, the width
        // is 732 and the height is 732 * 360 / 810 = 325.3, truncated to 325.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvCoverImg.getLayoutParams();
         layoutParams.width = ScreenUtils.getWidth(mContext) - AndroidUtilities.dp(16) - AndroidUtilities.dp(100);
         layoutParams.height= (int) (layoutParams.width * 360.0f / 810.0f);
        mIvCoverImg.setLayoutParams(layoutParams);
        object = courseData;
        AppApplication.glideManager.load(courseData.getImgUrl())
                .placeholder(R.drawable.icon_place_bg_375)
                .transform(cornerTransform)
                .into(mIvCoverImg);
        mTvCourseTitle.setText(courseData.getTitle());
        mTvCourseDesc.setText(courseData.getSubTitle());
        // Only a courseType of exactly 1 gets the orange badge; every other value falls through to
        // the blue badge.
        if (courseData.getCourseType() == 1) {
            mTvCourseType.setText("录播");
            mTvCourseType.setBackgroundResource(R.drawable.background_shape_course_type_orange);
        } else {
            mTvCourseType.setText("直播");
            mTvCourseType.setBackgroundResource(R.drawable.background_shape_course_type_blue);
        }
        mTvTotalChapter.setText(courseData.getTotalLessonNum() + "节");
        mTvBuyedNum.setText(courseData.getSubscribeNum() + "人报名");
        // payDiff selects the pricing wording. Values 3 and 4 show rateMoney as the paid price,
        // and 1 shows payMoney with a fixed free-study line. Any other value shows payMoney
        // together with the gap between viewMoney and payMoney. viewMoney is always the
        // struck-through original price.
        if (courseData.getPayDiff() == 3) {
            mTvGroupOrLimit.setText("团购");
            mTvGroupOrDate.setText(courseData.getGroupLimitNum() + "人起即可享受团购价");
            mTvJoinPrice.setText("¥" + courseData.getRateMoney());
            mTvOriginalPrice.setText("¥" + courseData.getViewMoney());
        } else if (courseData.getPayDiff() == 4) {
            mTvGroupOrLimit.setText("限时");
            mTvGroupOrDate.setText(courseData.getCountDownTime() + "恢复原价");
            mTvJoinPrice.setText("¥" + courseData.getRateMoney());
            mTvOriginalPrice.setText("¥" + courseData.getViewMoney());
        } else if (courseData.getPayDiff() == 1) {
            mTvGroupOrLimit.setText("免费");
            mTvGroupOrDate.setText("本课程免费学习");
            mTvJoinPrice.setText("¥" + courseData.getPayMoney());
            mTvOriginalPrice.setText("¥" + courseData.getViewMoney());
        } else {
            mTvGroupOrLimit.setText("优惠");
            // Both money strings must parse as doubles. A null or non-numeric value makes
            // parseDouble throw, which leaves the labels only partly updated.
            mTvGroupOrDate.setText("本课程优惠" + DecimalUtil.sub(Double.parseDouble(courseData.getViewMoney()), Double.parseDouble(courseData.getPayMoney())));
            mTvJoinPrice.setText("¥" + courseData.getPayMoney());
            mTvOriginalPrice.setText("¥" + courseData.getViewMoney());
        }
    }
}
