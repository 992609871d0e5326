/*
 * Renders one circle post in a feed: a text block whose leading "#topic#" tag links to the topic
 * page and whose remaining text links to the post page, plus an optional three-column grid of
 * images. createContent builds the views; setData(Object) then accepts any of three bean types,
 * copies their image URLs into urls, and hands title, text and the two ids to a binder that calls
 * formatTextColor and shows or hides the grid. Tapping an image opens PhotoActivity with the whole
 * urls list and the tapped index, so urls must match the list the grid adapter last received.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.CirclePicAdapter;
import app.view.widget.ClickableSpanMovement;
import app.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.CircleListBean;
import www.bjanir.haoyu.edu.bean.CircleSearchBean;
import www.bjanir.haoyu.edu.bean.TopicDetailBean;
import www.bjanir.haoyu.edu.ui.PhotoActivity;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleTopicDetailActivity;
import www.bjanir.haoyu.edu.ui.circle.hottopicdetail.HotTopicDetailActivity;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;

public class CircleListTopicItem extends BaseCircleListView {

    /**
     * Image URLs of the bound post, read by the grid click listener. setData replaces it only when
     * the post has images; a post without images hides the grid, so no tap can read the older
     * list.
     */
    public ArrayList<String>         urls = new ArrayList<>();

    public TextView                  contentTv;
    public MRecyclerView             recyclerView;
    /**
     * Used by the span click handlers in formatTextColor, which start activities long after
     * createContent has returned.
     */
    public Context                   context;
    public CirclePicAdapter          picsAdapter;

    public CircleListTopicItem(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public View createContent(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        // At most five lines, cut with an ellipsis at the end, so long posts keep the row height
        // bounded.
        contentTv = new TextView(context);
        contentTv.setTextSize(15);
        contentTv.setTextColor(0xFF333333);
        contentTv.setLineSpacing(0.0f, 1.2f);
        contentTv.setEllipsize(TextUtils.TruncateAt.END);
        contentTv.setMaxLines(5);
        layout.addView(contentTv, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, 5.0f, 0.0f, 0.0f));

        recyclerView = new MRecyclerView(context);
        // Nested scrolling is off so the grid does not take scroll gestures from the list that
        // hosts this item. The grid starts hidden until setData finds images.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMaxHeight(true);
        recyclerView.setVisibility(View.GONE);
        // Three images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        picsAdapter = new CirclePicAdapter(context);
        recyclerView.setAdapter(picsAdapter);
        // The click position indexes into urls. PhotoActivity receives the list under "urlList"
        // and the index under "index", both inside a bundle stored as the "bundle" extra.
        picsAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener<String, CircleListPicItem>() {
            @Override
            public void onClick(String item, int position, CircleListPicItem view) {
                Intent intent = new Intent(context, PhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("urlList", urls);
                bundle.putInt("index", position);
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
            }
        });


        layout.addView(recyclerView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, 10.0f, 0.0f, 0.0f));

        return layout;
    }

    @Override
    public void setData(Object o) {
        super.setData(o);
        ArrayList<String> imgUrls = null;
        if (o instanceof CircleListBean) {
            CircleListBean item = (CircleListBean) o;
            int size = item.getTalkImgList().size();
            if (size > 0) {
                imgUrls = new ArrayList<>();
                // Copies just the URL string of each image and keeps their order, so a grid
                // position and an index into urls name the same image.
                for (int i = 0; i < size; i++) {
                    imgUrls.add(item.getTalkImgList().get(i).getImgUrl());
                }

                urls = imgUrls;
            }

            setData(item.getTopicTitle(), item.getContent(), imgUrls, item.getTopicNo(), item.getTalkNo());
        } else if (o instanceof TopicDetailBean.TalkListBean) {
            TopicDetailBean.TalkListBean item = (TopicDetailBean.TalkListBean) o;
            int size = item.getTalkImgList().size();
            if (size > 0) {
                imgUrls = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    imgUrls.add(item.getTalkImgList().get(i).getImgUrl());
                }

                urls = imgUrls;
            }
            // Topic-detail rows go through setTopicData, which binds text and grid the same way as
            // setData.
            setTopicData(item.getTopicTitle(), item.getContent(), imgUrls, item.getTopicNo(), item.getTalkNo());
        } else if (o instanceof CircleSearchBean) {
            CircleSearchBean item = (CircleSearchBean) o;
            int size = item.getTalkImgList().size();
            if (size > 0) {
                imgUrls = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    imgUrls.add(item.getTalkImgList().get(i).getImgUrl());
                }

                urls = imgUrls;
            }

            setData(item.getTitle(), item.getContent(), imgUrls, item.getTopicNo(), item.getTalkNo());
        }
    }

    /**
     * Writes the text first, then shows the grid with the given list or hides it when the list is
     * null. An empty list does not reach here, because setData(Object) leaves imgUrls null in that
     * case.
     */
    private void setData(String title, String content, List<String> imgUrls, final int topicNo, int talkNo) {
        formatTextColor(title, content, topicNo, talkNo);

        if (imgUrls != null) {
            recyclerView.setVisibility(View.VISIBLE);
            picsAdapter.setList(imgUrls);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void setTopicData(String title, String content, List<String> imgUrls, final int topicNo, int talkNo) {
        formatTextColor(title, content, topicNo, talkNo);

        if (imgUrls != null) {
            recyclerView.setVisibility(View.VISIBLE);
            picsAdapter.setList(imgUrls);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    // A leading "#topic#" becomes a link to the topic, the rest a link to the post.
    private void formatTextColor(String topicTitle, String title, final int topicNo, final int talkNo) {
        // The tag is taken as the first topicTitle.length() characters of the text. It is linked
        // only when the text starts with '#', the topic title has more than two characters and the
        // character at that length minus one is '#'; the characters between are not compared with
        // topicTitle. Example: topicTitle "#Math#" (6 chars) and text "#Math#see this" give the
        // prefix "#Math#" and postText "see this". Text "#Ma" fails the length check and is shown
        // plain.
        if (!TextUtils.isEmpty(topicTitle)) {
            int length = topicTitle.length();
            if (title.startsWith("#") && length > 2 && title.length() >= length) {
                String end = "" + title.charAt(length - 1);
                if (end.equals("#")) {
                    String postText = title.substring(length);
                    String temp = "<font color='#0079FE'>" + title.substring(0, length) + "</font>" + postText;
                    contentTv.setText(Html.fromHtml(temp));

                    // The builder colors the tag blue and puts the topic click span on it, then
                    // appends postText with the post click span, so each part opens a different
                    // screen.
                    contentTv.setText(SpanUtils.getBuilder(context, title.substring(0, length))
                            .setForegroundColor(0xFF0079FE)
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(@NonNull TextPaint paint) {
                                    // The super call applies the default link look; the next lines
                                    // drop the underline and shadow and force the tag color, so
                                    // the tag reads as colored text rather than a standard link.
                                    super.updateDrawState(paint);
                                    paint.setUnderlineText(false);
                                    paint.clearShadowLayer();
                                    paint.setColor(0xFF0079FE);
                                }

                                @Override
                                public void onClick(@NonNull View widget) {
                                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                                    Intent intent = new Intent(context, HotTopicDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The topic id is sent as "topicNo" inside the "bundle" extra.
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
                                    // The post part keeps the normal text color 0xFF333333 set in
                                    // createContent, so only the tag looks like a link.
                                    paint.setColor(0xFF333333);
                                }

                                @Override
                                public void onClick(@NonNull View widget) {
                                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                                    Intent intent = new Intent(context, CircleTopicDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The post page gets its id as "talkNo" inside the "bundle"
                                    // extra.
                                    bundle.putInt("talkNo", talkNo);
                                    intent.putExtra("bundle", bundle);
                                    context.startActivity(intent);
                                }
                            })
                            .create());

                    // Installed only on the span path. The setText calls in the other branches do
                    // not remove it.
                    contentTv.setOnTouchListener(new ClickableSpanMovement());
                } else {
                    // The text starts with '#' but has no '#' at the tag's last position, so it is
                    // shown unchanged.
                    contentTv.setText(title);
                }
            } else {
                contentTv.setText(title);
            }
        } else {
            // Without a topic title the text is shown as is.
            contentTv.setText(title);
        }
    }
}
