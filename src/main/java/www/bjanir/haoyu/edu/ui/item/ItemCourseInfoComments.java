/*
 * A comment row for course and material detail pages. initView inflates the avatar, nickname, time
 * and text views from a layout. It then appends to the ll_bg container an ArticleImageView for
 * attached pictures, followed by a light gray divider of height 1. The two setData overloads fill
 * the same views from a course comment or a material comment, and show the picture strip only when
 * the comment has images.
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

import app.base.common.LayoutParamsFactory;
import app.list.adapter.BaseItemBinder;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.CourseInfoCommentBean;
import www.bjanir.haoyu.edu.bean.MaterialInfoCommentBean;
import www.bjanir.haoyu.edu.ui.component.ArticleImageView;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;

/**
 * PackgePath ：www.bjanir.haoyu.edu.ui.item
 */

public class ItemCourseInfoComments extends LinearLayout {
    public CircleImageView mIvUserHead;
    public TextView mTvUserNick;
    public TextView mTvUserTime;
    public TextView mTvUserComment;
    public ArticleImageView articleImageView;
    
    
    public ItemCourseInfoComments(Context context) {
        this(context, null);
    }

    public ItemCourseInfoComments(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCourseInfoComments(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_info_comment, this, true);
        LinearLayout llBg = (LinearLayout) view.findViewById(R.id.ll_bg);

        mIvUserHead = (CircleImageView) view.findViewById(R.id.iv_user_head);
        mTvUserNick = (TextView) view.findViewById(R.id.tv_user_nick);
        mTvUserTime = (TextView) view.findViewById(R.id.tv_user_time);
        mTvUserComment = (TextView) view.findViewById(R.id.tv_user_comment);
        articleImageView = new ArticleImageView(context);
        // The binder turns each image URL string into a Glide load into one ImageView. dontAnimate
        // skips Glide's transition, so a reused image view switches picture at once.
        articleImageView.setAdapter(new BaseItemBinder<String, ImageView>() {
            @Override
            public void onBindData(String data, ImageView item) {
                AppApplication.glideManager.load(data)
                        .dontAnimate()
                        .placeholder(R.mipmap.default_image)
                        .into(item);
            }

            // onItem is empty and clickEnable returns false, so the binder does nothing when a
            // picture is tapped.
            @Override
            public void onItem(String data, ImageView item, int position) {

            }

            @Override
            public boolean clickEnable() {
                return false;
            }
        });
        // This is added after the inflated children, so the pictures sit below the comment text
        // inside ll_bg.
        llBg.addView(articleImageView, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 10f, 0, 0));
        View vLine=new View (context);
        vLine.setBackgroundColor (Color.parseColor ("#F5F5F5"));
        // The divider is added last, so it stays at the bottom whether or not the picture strip is
        // shown.
        llBg.addView (vLine,LayoutParamsFactory.createLinear (LayoutParams.MATCH_PARENT,1,0,10f,0,0));
    }

    public void setData(CourseInfoCommentBean.CommentList data) {
        AppApplication.glideManager.load(data.getUserImg())
                .placeholder(R.mipmap.default_user)
                .into(mIvUserHead);
        mTvUserNick.setText(data.getUserName());
        mTvUserTime.setText(data.getCreateTime());
        mTvUserComment.setText(data.getContent());
        // A null or empty image list hides the strip with GONE. A text-only comment then leaves no
        // blank gap, and a reused row does not show the previous comment's images.
        if (data.getImgList() != null && data.getImgList().size() > 0) {
            articleImageView.setData(data.getImgList());
            articleImageView.setVisibility(View.VISIBLE);
        } else {
            articleImageView.setVisibility(View.GONE);
        }
    }

    public void setData(MaterialInfoCommentBean.CommentList data) {
        AppApplication.glideManager.load(data.getUserImg())
                .placeholder(R.mipmap.default_user)
                .into(mIvUserHead);
        mTvUserNick.setText(data.getUserName());
        mTvUserTime.setText(data.getCreateTime());
        mTvUserComment.setText(data.getContent());
        // Same rule as the course overload above, applied to material comments.
        if (data.getImgList() != null && data.getImgList().size() > 0) {
            articleImageView.setData(data.getImgList());
            articleImageView.setVisibility(View.VISIBLE);
        } else {
            articleImageView.setVisibility(View.GONE);
        }
    }

}
