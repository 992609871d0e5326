/*
 * Renders one video post in a feed: a title whose leading "#topic#" tag links to the topic page
 * and whose rest opens the video post page, above a 16:9 cover image with a play icon centred on
 * it. createContent builds the views; setData(Object) pulls the topic title, text, first image URL
 * and the two ids from one of three bean types and passes them to the public setData overload.
 * That overload formats the title, resets the cover to the placeholder and starts an asynchronous
 * Glide load. The loaded image is applied only if coverUrl still names the URL that load was
 * started for.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.base.common.LayoutParamsFactory;
import app.view.widget.ClickableSpanMovement;
import app.util.SpanUtils;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.CircleListBean;
import www.bjanir.haoyu.edu.bean.CircleSearchBean;
import www.bjanir.haoyu.edu.bean.TopicDetailBean;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleVideoDetailActivity;
import www.bjanir.haoyu.edu.ui.circle.hottopicdetail.HotTopicDetailActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

public class CircleListVideoItem extends BaseCircleListView {
    public ImageView videoCover;
    public ImageView playIcon;
    public TextView  titleView;
    public Context   context;
    /**
     * URL of the cover requested most recently. The load callback compares against it to drop
     * results that arrive after the view was rebound.
     */
    private String   coverUrl;

    public CircleListVideoItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createContent(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        titleView.setTextSize(15);
        titleView.setTextColor(0xFF333333);
        titleView.setLineSpacing(0.0f, 1.2f);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(5);
        layout.addView(titleView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        FrameLayout coverFrame = new FrameLayout(context);
        layout.addView(coverFrame, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, 5.0f, 0.0f, 0.0f));

        videoCover = new ImageView(context);
        videoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoCover.setImageResource(R.mipmap.image_placeholder);
        // The cover spans the real screen width minus px(30) and is 0.5625 (9/16) of that tall.
        // For example, a width of 1000 gives a height of 562 after the int cast.
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
                AndroidUtilities.getRealScreenSize().x - AndroidUtilities.px(30.0f),
                (int) ((AndroidUtilities.getRealScreenSize().x - AndroidUtilities.px(30.0f)) * 0.5625f));
        coverFrame.addView(videoCover, videoParams);

        playIcon = new ImageView(context);
        playIcon.setBackgroundResource(R.mipmap.video_play_icon);
        // Centred over the cover, and drawn on top of it because it is added to the frame after
        // the image.
        coverFrame.addView(playIcon, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        return layout;
    }

    @Override
    public void setData(Object o) {
        super.setData(o);
        String title;
        String content;
        String imgUrl;
        int topicNo;
        int talkNo;
        if (o instanceof CircleListBean) {
            CircleListBean item = (CircleListBean) o;
            title = item.getTopicTitle();
            content = item.getContent();
            imgUrl = item.getTalkImgList().get(0).getImgUrl();
            topicNo = item.getTopicNo();
            talkNo = item.getTalkNo();
        } else if (o instanceof TopicDetailBean.TalkListBean) {
            TopicDetailBean.TalkListBean item = (TopicDetailBean.TalkListBean) o;
            title = item.getTopicTitle();
            content = item.getContent();
            imgUrl = item.getTalkImgList().get(0).getImgUrl();
            topicNo = item.getTopicNo();
            talkNo = item.getTalkNo();
        } else if (o instanceof CircleSearchBean) {
            CircleSearchBean item = (CircleSearchBean) o;
            title = item.getTitle();
            content = item.getContent();
            imgUrl = item.getTalkImgList().get(0).getImgUrl();
            topicNo = item.getTopicNo();
            talkNo = item.getTalkNo();
        } else {
            return;
        }

        setData(title, content, imgUrl, topicNo, talkNo);
    }

    // A leading "#topic#" becomes a link to the topic, the rest a link to the video post.
    public void setData(String topicTitle, String title, String imgUrl, final int topicNo, final int talkNo) {
        if (!TextUtils.isEmpty(topicTitle)) {
            int length = topicTitle.length();
            if (title.startsWith("#") && length > 2 && title.length() >= length) {
                String end = "" + title.charAt(length - 1);
                if (end.equals("#")) {
                    String postText = title.substring(length);

                    // The tag is shown in blue with the topic span, then postText follows with the
                    // video span.
                    titleView.setText(SpanUtils.getBuilder(context, title.substring(0, length))
                            .setForegroundColor(0xFF0079FE)
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(@NonNull TextPaint paint) {
                                    super.updateDrawState(paint);
                                    paint.setUnderlineText(false);
                                    paint.clearShadowLayer();
                                    // Forced after the super call so the tag stays blue without
                                    // the default underline or shadow.
                                    paint.setColor(0xFF0079FE);
                                }

                                @Override
                                public void onClick(@NonNull View widget) {
                                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                                    // The topic id is sent as "topicNo" in the "bundle" extra.
                                    Intent intent = new Intent(context, HotTopicDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("topicNo", topicNo);
                                    intent.putExtra("bundle", bundle);
                                    context.startActivity(intent);
                                }
                            })
                            .append(postText)
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(@NonNull TextPaint paint) {
                                    super.updateDrawState(paint);
                                    paint.setUnderlineText(false);
                                    paint.clearShadowLayer();
                                    // Same dark grey as the plain title color, so only the tag
                                    // looks like a link.
                                    paint.setColor(0xFF333333);
                                }

                                @Override
                                public void onClick(@NonNull View widget) {
                                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                                    // Unlike the topic item, the post part opens
                                    // CircleVideoDetailActivity, with the id sent as "talkNo" in
                                    // the "bundle" extra.
                                    Intent intent = new Intent(context, CircleVideoDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("talkNo", talkNo);
                                    intent.putExtra("bundle", bundle);
                                    context.startActivity(intent);
                                }
                            })
                            .create());

                    // Set only on the span path; the plain setText branches do not remove it.
                    titleView.setOnTouchListener(new ClickableSpanMovement());
                } else {
                    // The text starts with '#' but has no '#' at the tag's last position, so it is
                    // shown unchanged.
                    titleView.setText(title);
                }
            } else {
                titleView.setText(title);
            }
        } else {
            titleView.setText(title);
        }

        // An empty or null url skips loading, so the cover shows the default image.
        coverUrl = imgUrl;
        // Reset first so a recycled view does not keep the previous post's cover while the new one
        // loads.
        videoCover.setImageResource(R.mipmap.image_placeholder);
        if (!TextUtils.isEmpty(imgUrl)) {
            // Captured for the callback, which compares it with coverUrl when the bitmap arrives.
            final String url = imgUrl;
            // Loads a plain bitmap without the fade animation and shows the same placeholder while
            // loading.
            AppApplication.glideManager.asBitmap().load(imgUrl).dontAnimate().placeholder(R.mipmap.image_placeholder).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Drops the bitmap if setData has since been called with another URL;
                    // otherwise a slow load could paint an old cover over the current item.
                    if (!url.equals(coverUrl)) {
                        return;
                    }
                    // The size is recomputed with the same width and 0.5625 ratio as in
                    // createContent, and the params are set again before the bitmap is shown.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoCover.getLayoutParams();
                    int width = AndroidUtilities.getRealScreenSize().x - AndroidUtilities.px(30.0f);
                    layoutParams.height = (int) (width * 0.5625f);
                    layoutParams.width = width;

                    videoCover.setLayoutParams(layoutParams);
                    videoCover.setImageBitmap(resource);
                }
            });
        }
    }
}
