/*
 * A vertical LinearLayout card that inflates item_home_course and fills it from one of five course
 * bean types. Each data setter sizes the cover image to a 360:810 box based on screen width,
 * stores the bean in object, loads the cover through AppApplication.glideManager with the shared
 * cornerTransform, and then sets the title, subtitle, type badge, lesson count, buyer count and a
 * price block chosen by payDiff. The click listener installed in initView passes whichever bean
 * was bound last to the HomeCourseListener. Clicks are only reported after setCourseListener has
 * been called, and object stays null until a setter has run.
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

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import www.bjanir.haoyu.edu.utils.ScreenUtils;
import app.util.RoundedCornerTransform;
import app.util.DecimalUtil;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.CourseSearchPage;
import www.bjanir.haoyu.edu.bean.HomeCourseOthersBean;
import www.bjanir.haoyu.edu.bean.HomeCourseRecommendListBean;
import www.bjanir.haoyu.edu.bean.LikeCourseBean;
import www.bjanir.haoyu.edu.bean.NewCourseListBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Every setter writes the cover and all nine text views in every branch, so a recycled item
 * rebound with new data keeps no text from its previous bean.
 */
public class HomeCourseItem extends LinearLayout {
    public Context mContext;
    /**
     * Built once per item with a radius from AndroidUtilities.dp(5f), and reused by every image
     * load this item makes; the flags set in the constructor pick which corners it leaves out.
     */
    public final RoundedCornerTransform cornerTransform;
    /**
     * Stays null until setCourseListener is called; while it is null, clicks on the item are
     * ignored.
     */
    public HomeCourseListener courseListener;
    //图片封面
    public ImageView mIvCoverImg;
    //直播录播
    public TextView mTvCourseType;
    //共x节
    public TextView mTvTotalChapter;
    //课程标题
    public TextView mTvCourseTitle;
    //课程描述
    public TextView mTvCourseDesc;
    //拼团 限时
    public TextView mTvGroupOrLimit;
    //拼团 限时时间
    public TextView mTvGroupOrDate;
    //参团价格
    public TextView mTvJoinPrice;
    //原价
    public TextView mTvOriginalPrice;
    //已购数
    public TextView mTvBuyedNum;

    /**
     * The bean from the most recent setter call, handed unchanged to onCourseClick; its runtime
     * type depends on which overload ran, so the receiver has to check or cast it.
     */
    public Object object;

    /**
     * Chains through the two-argument constructor to the three-argument one, so every instance
     * gets the same transform and view setup.
     */
    public HomeCourseItem(Context context) {
        this(context, null);
    }

    public HomeCourseItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCourseItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The field is final, so it must be assigned here in the constructor, before initView
        // runs.
        this.cornerTransform = new RoundedCornerTransform(context, AndroidUtilities.dp(5f));
        // Only the final constructor configures the excepted corners, and the chaining above means
        // every instance gets this setting.
        this.cornerTransform.setExceptCorner(false, false, true, true);
        // Runs after mContext and cornerTransform are set, so the views it finds and the click
        // handler it installs can rely on both.
        initView(context);
    }

    public void setCourseListener(HomeCourseListener listener) {
        courseListener = listener;
    }

    /**
     * Must run once, before any setter, because every setter dereferences the view fields found
     * here.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        // With attachToRoot true, the layout's views become children of this item and inflate
        // returns this item itself, so the lookups below search the item's own tree.
        View mView = LayoutInflater.from(context).inflate(R.layout.item_home_course, this, true);

        //图片封面
        mIvCoverImg = (ImageView) mView.findViewById(R.id.iv_cover_img);
        //1 录播 其他直播
        mTvCourseType = (TextView) mView.findViewById(R.id.tv_course_type);
        //共x节
        mTvTotalChapter = (TextView) mView.findViewById(R.id.tv_total_chapter);
        //课程标题
        mTvCourseTitle = (TextView) mView.findViewById(R.id.tv_course_title);
        //课程描述
        mTvCourseDesc = (TextView) mView.findViewById(R.id.tv_course_desc);
        //团购、限时、免费或优惠标签
        mTvGroupOrLimit = (TextView) mView.findViewById(R.id.tv_group_or_limit);
        //团购人数、限时时间或优惠说明
        mTvGroupOrDate = (TextView) mView.findViewById(R.id.tv_group_or_date);
        //参团价
        mTvJoinPrice = (TextView) mView.findViewById(R.id.tv_join_price);
        //原价
        mTvOriginalPrice = (TextView) mView.findViewById(R.id.tv_original_price);
        //已购数
        mTvBuyedNum = (TextView) mView.findViewById(R.id.tv_buyed_num);

        // setFlags replaces the paint's whole flag set, so any other flag previously on this paint
        // is cleared and only strike-through and anti-aliasing remain.
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰

        // The listener is read at click time rather than captured here, so setCourseListener works
        // whether it is called before or after this handler is installed.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseListener != null) {
                    courseListener.onCourseClick(object);
                }
            }
        });
    }

    /**
     * 首页推荐课程数据
     */
    public void setHomeListData(HomeCourseRecommendListBean.HomeListBean.CourseListBean hotCourseBean) {
        // The cast requires the cover's parent in item_home_course to be a FrameLayout; any other
        // parent type makes this line throw ClassCastException.
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) mIvCoverImg.getLayoutParams();
        // Width is the screen width minus 48 dp and 21 dp of horizontal space, so the cover is
        // narrower here than in the other setters.
        para.width = ScreenUtils.getWidth(mContext) - AndroidUtilities.dp(48f) - AndroidUtilities.dp(21f);
        // Keeps a 360:810 aspect ratio; for example, a width of 1000 px gives 1000 × 360 / 810 =
        // 444.44, which the int cast truncates to 444.
        para.height = (int) (para.width * 360.0F / 810.0F);
        mIvCoverImg.setLayoutParams(para);

        object = hotCourseBean;

        // CenterCrop runs before the corner transform, so the rounding is applied to the already
        // cropped image; the other setters pass only the corner transform.
        AppApplication.glideManager
                .load(hotCourseBean.getImgUrl())
                .placeholder(R.mipmap.image_placeholder)
                .transform(new CenterCrop(), cornerTransform)
                .into(mIvCoverImg);

        mTvCourseTitle.setText(hotCourseBean.getTitle());

        mTvCourseDesc.setText(hotCourseBean.getSubTitle());

        // Only courseType 1 gets the recorded label and background; every other value, including
        // 0, falls through to the live label.
        if (hotCourseBean.getCourseType() == 1) {
            mTvCourseType.setText("录播");
            mTvCourseType.setBackgroundResource(R.drawable.course_type_recorded_bg);
        } else {
            mTvCourseType.setText("直播");
            mTvCourseType.setBackgroundResource(R.drawable.course_type_live_bg);
        }

        // String concatenation turns a null reference from the getter into the text "null", not an
        // empty string.
        mTvTotalChapter.setText(hotCourseBean.getTotalLessonNum() + "节");

        // The home recommendation list uses sign-up wording here, while the search, liked and
        // new-course setters use already-bought wording.
        mTvBuyedNum.setText(hotCourseBean.getSubscribeNum() + "人报名");


        // payDiff 3 is shown as a group deal and 4 as a limited-time deal, both priced with
        // rateMoney; 1 is shown as free with payMoney; any other value, including 0 or an unknown
        // code, is shown as a discount priced with payMoney.
        if (hotCourseBean.getPayDiff() == 3) {
            mTvGroupOrLimit.setText("团购");
            mTvGroupOrDate.setText(hotCourseBean.getGroupLimitNum() + "人起即可享受团购价");
            // StringBuilder.append writes "null" if the getter returns null, so a missing price
            // would display as ¥null.
            mTvJoinPrice.setText(new StringBuilder("¥").append(hotCourseBean.getRateMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(hotCourseBean.getViewMoney()).toString());
        } else if (hotCourseBean.getPayDiff() == 4) {
            mTvGroupOrLimit.setText("限时");
            // The countdown value is shown exactly as the bean returns it, followed by the
            // restore-price wording; no formatting of the time happens here.
            mTvGroupOrDate.setText(hotCourseBean.getCountDownTime() + "恢复原价");
            mTvJoinPrice.setText(new StringBuilder("¥").append(hotCourseBean.getRateMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(hotCourseBean.getViewMoney()).toString());
        } else if (hotCourseBean.getPayDiff() == 1) {
            mTvGroupOrLimit.setText("免费");
            mTvGroupOrDate.setText("本课程免费学习");
            // The free case still shows payMoney next to the struck-through viewMoney; it does not
            // replace the price with zero.
            mTvJoinPrice.setText(new StringBuilder("¥").append(hotCourseBean.getPayMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(hotCourseBean.getViewMoney()).toString());
        } else {
            mTvGroupOrLimit.setText("优惠");
            // Only this branch parses the money strings. Double.parseDouble throws
            // NullPointerException on null and NumberFormatException on non-numeric text such as
            // an empty string, so a bean that reaches this branch needs numeric viewMoney and
            // payMoney. For example, "99.00" and "79.50" are parsed to 99.0 and 79.5 before being
            // passed to DecimalUtil.sub.
            mTvGroupOrDate.setText(new StringBuilder("本课程优惠").append(DecimalUtil.sub(Double.valueOf(Double.parseDouble(hotCourseBean.getViewMoney())), Double.valueOf(Double.parseDouble(hotCourseBean.getPayMoney())))).toString());
            mTvJoinPrice.setText(new StringBuilder("¥").append(hotCourseBean.getPayMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(hotCourseBean.getViewMoney()).toString());
        }
    }


    /**
     * 首页其他课程数据
     */
    public void setData(HomeCourseOthersBean.HomeListBean bottomCourseListBean) {
        // The cover width is the screen width minus 30 dp, with the same 360:810 ratio as above.
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) mIvCoverImg.getLayoutParams();
        para.width = ScreenUtils.getWidth(mContext) - AndroidUtilities.dp(30f);
        para.height = (int) (para.width * 360.0F / 810.0F);
        mIvCoverImg.setLayoutParams(para);

        // This is set before the image load and text updates, so a click during loading already
        // reports the new bean.
        object = bottomCourseListBean;

        // No CenterCrop step here, so the corner transform runs on the image as Glide loads it.
        AppApplication.glideManager
                .load(bottomCourseListBean.getImgUrl())
                .placeholder(R.mipmap.image_placeholder)
                .transform(cornerTransform)
                .into(mIvCoverImg);

        mTvCourseTitle.setText(bottomCourseListBean.getTitle());

        mTvCourseDesc.setText(bottomCourseListBean.getSubTitle());

        if (bottomCourseListBean.getCourseType() == 1) {
            mTvCourseType.setText("录播");
            mTvCourseType.setBackgroundResource(R.drawable.course_type_recorded_bg);
        } else {
            mTvCourseType.setText("直播");
            mTvCourseType.setBackgroundResource(R.drawable.course_type_live_bg);
        }

        mTvTotalChapter.setText(bottomCourseListBean.getTotalLessonNum() + "节");

        // Same sign-up wording as the recommendation setter.
        mTvBuyedNum.setText(bottomCourseListBean.getSubscribeNum() + "人报名");


        // Uses the same payDiff mapping and the same parse requirement in the discount branch as
        // setHomeListData.
        if (bottomCourseListBean.getPayDiff() == 3) {
            mTvGroupOrLimit.setText("团购");
            mTvGroupOrDate.setText(bottomCourseListBean.getGroupLimitNum() + "人起即可享受团购价");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getRateMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else if (bottomCourseListBean.getPayDiff() == 4) {
            mTvGroupOrLimit.setText("限时");
            mTvGroupOrDate.setText(bottomCourseListBean.getCountDownTime() + "恢复原价");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getRateMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else if (bottomCourseListBean.getPayDiff() == 1) {
            mTvGroupOrLimit.setText("免费");
            mTvGroupOrDate.setText("本课程免费学习");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getPayMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else {
            mTvGroupOrLimit.setText("优惠");
            // Throws on a null or non-numeric viewMoney or payMoney, as in the recommendation
            // setter.
            mTvGroupOrDate.setText(new StringBuilder("本课程优惠").append(DecimalUtil.sub(Double.valueOf(Double.parseDouble(bottomCourseListBean.getViewMoney())), Double.valueOf(Double.parseDouble(bottomCourseListBean.getPayMoney())))).toString());
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getPayMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        }
    }

    /**
     * 搜索结果课程数据
     */
    public void setData(CourseSearchPage.SearchResultList bottomCourseListBean) {
        // Same 30 dp margin and 360:810 ratio as the other-courses setter.
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) mIvCoverImg.getLayoutParams();
        para.width = ScreenUtils.getWidth(mContext) - AndroidUtilities.dp(30f);
        para.height = (int) (para.width * 360.0F / 810.0F);
        mIvCoverImg.setLayoutParams(para);

        // After this, a click delivers a CourseSearchPage.SearchResultList, so the listener must
        // handle that type as well.
        object = bottomCourseListBean;

        AppApplication.glideManager
                .load(bottomCourseListBean.getImgUrl())
                .placeholder(R.mipmap.image_placeholder)
                .transform(cornerTransform)
                .into(mIvCoverImg);

        mTvCourseTitle.setText(bottomCourseListBean.getTitle());

        mTvCourseDesc.setText(bottomCourseListBean.getSubTitle());

        if (bottomCourseListBean.getCourseType() == 1) {
            mTvCourseType.setText("录播");
            mTvCourseType.setBackgroundResource(R.drawable.course_type_recorded_bg);
        } else {
            mTvCourseType.setText("直播");
            mTvCourseType.setBackgroundResource(R.drawable.course_type_live_bg);
        }

        mTvTotalChapter.setText(bottomCourseListBean.getTotalLessonNum() + "节");

        // Search results use already-bought wording instead of sign-up wording.
        mTvBuyedNum.setText(bottomCourseListBean.getSubscribeNum() + "人已购");


        // Same four-way payDiff mapping as above; only the discount branch parses prices.
        if (bottomCourseListBean.getPayDiff() == 3) {
            mTvGroupOrLimit.setText("团购");
            mTvGroupOrDate.setText(bottomCourseListBean.getGroupLimitNum() + "人起即可享受团购价");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getRateMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else if (bottomCourseListBean.getPayDiff() == 4) {
            mTvGroupOrLimit.setText("限时");
            mTvGroupOrDate.setText(bottomCourseListBean.getCountDownTime() + "恢复原价");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getRateMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else if (bottomCourseListBean.getPayDiff() == 1) {
            mTvGroupOrLimit.setText("免费");
            mTvGroupOrDate.setText("本课程免费学习");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getPayMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else {
            mTvGroupOrLimit.setText("优惠");
            mTvGroupOrDate.setText(new StringBuilder("本课程优惠").append(DecimalUtil.sub(Double.valueOf(Double.parseDouble(bottomCourseListBean.getViewMoney())), Double.valueOf(Double.parseDouble(bottomCourseListBean.getPayMoney())))).toString());
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getPayMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        }
    }

    /**
     * 喜欢的课程数据
     */
    public void setData(LikeCourseBean bottomCourseListBean) {
        // Same layout-params cast requirement as the other setters.
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) mIvCoverImg.getLayoutParams();
        // This setter subtracts 36 dp rather than 30 dp, so liked-course covers are slightly
        // narrower; the height still follows 360:810.
        para.width = ScreenUtils.getWidth(mContext) - AndroidUtilities.dp(36f);
        para.height = (int) (para.width * 360.0F / 810.0F);
        mIvCoverImg.setLayoutParams(para);

        // After this, the listener receives a LikeCourseBean.
        object = bottomCourseListBean;

        AppApplication.glideManager
                .load(bottomCourseListBean.getImgUrl())
                .placeholder(R.mipmap.image_placeholder)
                .transform(cornerTransform)
                .into(mIvCoverImg);

        mTvCourseTitle.setText(bottomCourseListBean.getTitle());

        mTvCourseDesc.setText(bottomCourseListBean.getSubTitle());

        if (bottomCourseListBean.getCourseType() == 1) {
            mTvCourseType.setText("录播");
            mTvCourseType.setBackgroundResource(R.drawable.course_type_recorded_bg);
        } else {
            mTvCourseType.setText("直播");
            mTvCourseType.setBackgroundResource(R.drawable.course_type_live_bg);
        }

        mTvTotalChapter.setText(bottomCourseListBean.getTotalLessonNum() + "节");

        // Already-bought wording, as in the search setter.
        mTvBuyedNum.setText(bottomCourseListBean.getSubscribeNum() + "人已购");


        // Same payDiff branches; a bean that reaches the discount branch without numeric money
        // strings makes this method throw before the price views are set.
        if (bottomCourseListBean.getPayDiff() == 3) {
            mTvGroupOrLimit.setText("团购");
            mTvGroupOrDate.setText(bottomCourseListBean.getGroupLimitNum() + "人起即可享受团购价");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getRateMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else if (bottomCourseListBean.getPayDiff() == 4) {
            mTvGroupOrLimit.setText("限时");
            mTvGroupOrDate.setText(bottomCourseListBean.getCountDownTime() + "恢复原价");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getRateMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else if (bottomCourseListBean.getPayDiff() == 1) {
            mTvGroupOrLimit.setText("免费");
            mTvGroupOrDate.setText("本课程免费学习");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getPayMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else {
            mTvGroupOrLimit.setText("优惠");
            mTvGroupOrDate.setText(new StringBuilder("本课程优惠").append(DecimalUtil.sub(Double.valueOf(Double.parseDouble(bottomCourseListBean.getViewMoney())), Double.valueOf(Double.parseDouble(bottomCourseListBean.getPayMoney())))).toString());
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getPayMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        }
    }

    /**
     * 新课程列表数据
     */
    public void setData(NewCourseListBean.CourseListBean bottomCourseListBean) {
        // Same 30 dp margin and ratio as the other-courses and search setters.
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) mIvCoverImg.getLayoutParams();
        para.width = ScreenUtils.getWidth(mContext) - AndroidUtilities.dp(30f);
        para.height = (int) (para.width * 360.0F / 810.0F);
        mIvCoverImg.setLayoutParams(para);

        // After this, the listener receives a NewCourseListBean.CourseListBean.
        object = bottomCourseListBean;

        AppApplication.glideManager
                .load(bottomCourseListBean.getImgUrl())
                .placeholder(R.mipmap.image_placeholder)
                .transform(cornerTransform)
                .into(mIvCoverImg);

        mTvCourseTitle.setText(bottomCourseListBean.getTitle());

        mTvCourseDesc.setText(bottomCourseListBean.getSubTitle());

        if (bottomCourseListBean.getCourseType() == 1) {
            mTvCourseType.setText("录播");
            mTvCourseType.setBackgroundResource(R.drawable.course_type_recorded_bg);
        } else {
            mTvCourseType.setText("直播");
            mTvCourseType.setBackgroundResource(R.drawable.course_type_live_bg);
        }

        mTvTotalChapter.setText(bottomCourseListBean.getTotalLessonNum() + "节");

        // Already-bought wording, as in the search and liked setters.
        mTvBuyedNum.setText(bottomCourseListBean.getSubscribeNum() + "人已购");


        // Same payDiff mapping as the other four setters; if you change one of them, the others
        // need the same change to keep the cards consistent.
        if (bottomCourseListBean.getPayDiff() == 3) {
            mTvGroupOrLimit.setText("团购");
            mTvGroupOrDate.setText(bottomCourseListBean.getGroupLimitNum() + "人起即可享受团购价");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getRateMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else if (bottomCourseListBean.getPayDiff() == 4) {
            mTvGroupOrLimit.setText("限时");
            mTvGroupOrDate.setText(bottomCourseListBean.getCountDownTime() + "恢复原价");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getRateMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else if (bottomCourseListBean.getPayDiff() == 1) {
            mTvGroupOrLimit.setText("免费");
            mTvGroupOrDate.setText("本课程免费学习");
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getPayMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        } else {
            mTvGroupOrLimit.setText("优惠");
            mTvGroupOrDate.setText(new StringBuilder("本课程优惠").append(DecimalUtil.sub(Double.valueOf(Double.parseDouble(bottomCourseListBean.getViewMoney())), Double.valueOf(Double.parseDouble(bottomCourseListBean.getPayMoney())))).toString());
            mTvJoinPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getPayMoney()).toString());
            mTvOriginalPrice.setText(new StringBuilder("¥").append(bottomCourseListBean.getViewMoney()).toString());
        }
    }

    /**
     * A single callback that receives the raw bound bean as Object, or null if the item is clicked
     * before any setter has run.
     */
    public interface HomeCourseListener {
        void onCourseClick(Object object);
    }
}
