/*
 * Builds one comment card for a circle topic entirely in code. The card has a header with a round
 * avatar, the name with a badge and the time, then the comment body, a reply label, a nested reply
 * list and a divider. setData binds a comment, styles company authors differently and highlights a
 * leading topic tag in the body. The nested MRecyclerView starts hidden, with a
 * CommentAnswerAdapter whose cells are CommentAnswerView. The class itself never adds replies or
 * shows the list; both are left to code holding the public adapter and recyclerView fields. Clicks
 * are reported outward: the avatar and a capped body go to ContentDetailClickListener, the reply
 * label goes to the listener from setOnCommentListener, and reply cells go to the adapter's item
 * listener.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.text.LogHelper;
import app.base.common.LayoutParamsFactory;
import app.base.common.SafeClickListener;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.CircleTopicDetailBean;
import www.bjanir.haoyu.edu.bean.CommAnswer;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;
import www.bjanir.haoyu.edu.ui.component.DivLinView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 圈子话题评论item
 */
public class TopicCommentItem extends LinearLayout {
    /**
     * Avatar; taps go to personClick when a ContentDetailClickListener is set.
     */
    public CircleImageView imageView;
    public TextView nameFlag;
    public TextView nameTv;
    /**
     * The time text. In the constructor a local layout with the same name hides this field, so
     * there it is reached as this.timeView.
     */
    public TextView timeView;
    public TextView contentView;
    public TextView commentBtn;
    public MRecyclerView recyclerView;
    public Context context;
    /**
     * Adapter for the nested reply list, created once in the constructor and set on recyclerView.
     */
    public CommentAnswerAdapter adapter;
    /**
     * Null until setOnContentDetailClickListener is called; both click paths check it first.
     */
    public ContentDetailClickListener mContentDetailClickListener;

    public TopicCommentItem(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        final RelativeLayout headerView = new RelativeLayout(context);
        addView(headerView, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 15, 0, 0));
        imageView = new CircleImageView(context);
        headerView.addView(imageView, LayoutParamsFactory.createRelative(45, 45, RelativeLayout.CENTER_VERTICAL));
        imageView.setOnClickListener(new SafeClickListener(context) {
            @Override
            public void click(View v) {
                if (mContentDetailClickListener != null) {
                    mContentDetailClickListener.personClick();
                }
            }
        });

        // This local column shadows the timeView field for the rest of the constructor; the lines
        // that use this.timeView touch the field, and the others touch this column.
        LinearLayout timeView = new LinearLayout(context);
        timeView.setOrientation(VERTICAL);
        headerView.addView(timeView, LayoutParamsFactory.createRelative(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 52, 0, 0, 0));
        LinearLayout nameLayout = new LinearLayout(context);
        nameLayout.setOrientation(HORIZONTAL);
        timeView.addView(nameLayout, LayoutParamsFactory.createRelative(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nameTv = new TextView(context);
        nameTv.setTextSize(15);
        nameTv.setTextColor(0xff333333);
        nameTv.setSingleLine(true);
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        // A single line with an end ellipsis and a 200dp maximum width keeps a long name from
        // pushing the badge out of the header.
        nameTv.setMaxWidth(AndroidUtilities.dp(200));
        nameLayout.addView(nameTv, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nameFlag = new TextView(context);
        // Fixed badge text; setData shows the badge only for company authors.
        nameFlag.setText("官方");
        nameFlag.setTextSize(9);
        nameFlag.setGravity(Gravity.CENTER);
        nameFlag.setTextColor(0xff8f7348);
        nameFlag.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(1), AndroidUtilities.dp(8), AndroidUtilities.dp(1));
        nameFlag.setBackgroundResource(R.drawable.ic_component_bg);
        nameLayout.addView(nameFlag, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 8, 0, 0, 0));
        this.timeView = new TextView(context);
        this.timeView.setTextSize(13);
        this.timeView.setTextColor(0xffAAAAAA);
        this.timeView.setSingleLine(true);
        this.timeView.setEllipsize(TextUtils.TruncateAt.END);
        timeView.addView(this.timeView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 3, 0, 0));

        contentView = new TextView(context);
        contentView.setTextColor(0xff333333);
        contentView.setTextSize(15);
        // The body is capped at five lines with an ellipsis, and the click handler below relies on
        // the same cap.
        contentView.setMaxLines(5);
        contentView.setBackground(SelectorDrawables.createSelectorRectDrawable());
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setLineSpacing(0, 1.2f);
        addView(contentView, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 43, 0, 0, 0));
        contentView.setOnClickListener(new SafeClickListener(context) {
            @Override
            public void click(View v) {
                // Detail opens only when the body reaches the five-line cap, where it may be cut
                // short. A three-line comment ignores taps; a capped one calls detail().
                if (mContentDetailClickListener != null&&contentView.getLineCount()>=5) {
                    mContentDetailClickListener.detail();
                }
            }
        });
        FrameLayout commentCountLayout = new FrameLayout(context);
        addView(commentCountLayout,LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 43, 8, 0, 0));
        LinearLayout linearLayout=new LinearLayout(context);
        linearLayout.setOrientation(HORIZONTAL);
        commentCountLayout.addView(linearLayout,LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        commentBtn=new TextView(context);
        commentBtn.setTextSize(10);
        commentBtn.setSingleLine(true);
        commentBtn.setTextColor(0xFF4E4E4E);
        commentBtn.setSingleLine(true);
        commentBtn.setEllipsize(TextUtils.TruncateAt.END);
        // Fixed label text; showComment decides whether it is shown at all.
        commentBtn.setText(" · 回复");
        linearLayout.addView(commentBtn,LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

        recyclerView = new MRecyclerView(context);
        recyclerView.setMaxHeight(true);
        recyclerView.setBackgroundColor(0xfff9f9f9);
        recyclerView.setHasFixedSize(true);
        // Starts hidden; nothing in this class makes the reply list visible.
        recyclerView.setVisibility(GONE);
        recyclerView.addItemDecoration(new CommentItemDecoration());
        // With nested scrolling off, the reply list does not take part in the outer container's
        // scrolling and just moves with the card.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setPadding(AndroidUtilities.dp(10), 0, AndroidUtilities.dp(10), AndroidUtilities.dp(5));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        addView(recyclerView, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 45, 15, 0, 0));
        adapter = new CommentAnswerAdapter(context);
        recyclerView.setAdapter(adapter);

        // Divider closing the card below the reply list.
        addView(new DivLinView(context), LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 10, 0, 0));
    }

    /**
     * GONE removes the label's space entirely instead of leaving a blank gap.
     */
    private void showComment(boolean isShowReplayView){
        commentBtn.setVisibility(isShowReplayView?VISIBLE:GONE);
    }

    /**
     * A null data leaves the card showing whatever it held before. isShowReplayView toggles the
     * reply label on each bind.
     */
    public void setData(CircleTopicDetailBean.CommentListBean data,boolean isShowReplayView) {
        if (data != null) {
            AppApplication.glideManager.load(data.getUserImg()).dontAnimate().placeholder(R.drawable.ic_default_bg).into(imageView);
            showComment(isShowReplayView);
            nameTv.setText(data.getUserName());
            // Both branches set the badge, colour and typeface, so a recycled card never keeps the
            // previous author's styling. INVISIBLE keeps the badge's space for ordinary users.
            if (data.getIsCompany() == 1) {
                nameFlag.setVisibility(VISIBLE);
                nameTv.setTextColor(0xff0079fe);
                nameTv.setTypeface(SelectorDrawables.boldTypeface);
            } else {
                nameFlag.setVisibility(INVISIBLE);
                nameTv.setTextColor(0xff333333);
                nameTv.setTypeface(SelectorDrawables.defaultTypeface);
            }
            if (!TextUtils.isEmpty(data.getTopicTitle())) {
                // The topic title's length decides how many leading characters of the body count
                // as the tag. Only positions are checked, not that the body repeats the title
                // text.
                int topicTitleLenth = data.getTopicTitle().length();
                // Highlight the leading "#topic#" part of the content
                if (data.getContent().startsWith("#") && data.getContent().length() >= topicTitleLenth
                        && LogHelper.newBuilderString("").append(data.getContent().charAt(topicTitleLenth - 1)).toString().equals("#")
                        && topicTitleLenth > 2) {
                    String restContent = data.getContent().substring(topicTitleLenth);
                    // For example, a title "#math#" (length 6) and a body "#math# hello" pass the
                    // checks: the first six characters are wrapped in a blue font tag and " hello"
                    // follows unchanged, then Html.fromHtml turns the markup into styled text.
                    contentView.setText(Html.fromHtml(LogHelper.newBuilderString("<font color='#0079FE'>").append(data.getContent().substring(0, topicTitleLenth)).append("</font>").append(restContent).toString()));
                } else {
                    contentView.setText(data.getContent());
                }
            } else {
                contentView.setText(data.getContent());
            }
            timeView.setText(data.getCreateTime());
        }
    }

    /**
     * Sets the reply label's click listener directly; a later call replaces the earlier one.
     */
    public void setOnCommentListener(OnClickListener itemListener) {
        commentBtn.setOnClickListener(itemListener);
    }

    /**
     * Adds space above each reply cell: 5dp above the first and 4dp above the rest. For example,
     * position 0 gets 5dp and position 3 gets 4dp.
     */
    public class CommentItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, AndroidUtilities.dp(parent.getChildAdapterPosition(view) != 0 ? 4 : 5), 0, 0);
        }
    }

    /**
     * Reply list adapter on top of BaseRecycleAdapter: setViewCell creates cells, setData fills
     * one cell, and setListener wires its click.
     */
    public class CommentAnswerAdapter extends BaseRecycleAdapter<CommAnswer, CommentAnswerView> {
        public CommentAnswerAdapter(Context context) {
            super(context);
        }

        @Override
        public void setData(CommAnswer data, CommentAnswerView view, int position) {
            if (view != null) {
                view.setData(data, position);
            }
        }

        @Override
        public void setListener(CommentAnswerView view, CommAnswer data, int position) {
            if (view != null) {
                // The click handler keeps the data and position passed in, and reads
                // onItemClickListener only at tap time, so a listener set after binding still
                // receives the tap.
                view.setOnClickListener(new SafeClickListener(mContext) {
                    @Override
                    public void click(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(data, position, view);
                        }
                    }
                });
            }
        }

        @Override
        public CommentAnswerView setViewCell() {
            return new CommentAnswerView(mContext);
        }
    }

    public class CommentAnswerView extends LinearLayout {
        public final TextView contentTv;

        public CommentAnswerView(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            contentTv = new TextView(context);
            contentTv.setTextSize(15);
            // Adds 1.1 extra pixels per line and multiplies the line height by 1.3 for looser
            // reply text.
            contentTv.setLineSpacing(1.1f, 1.3f);
            contentTv.setTextColor(0xff4b4b4b);
            contentTv.setTypeface(SelectorDrawables.defaultTypeface);
            addView(contentTv, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public void setData(CommAnswer data, int position) {
            String userName = data.getUserName();
            String content = data.getContent();
            // Text is set only when both name and content are non-empty; otherwise the cell keeps
            // what it showed before. For example, "user" and "ok" become "user: ok".
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(content)) {
                String text = LogHelper.concatThreeStrings(userName, ": ", content);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                ForegroundColorSpan span = new ForegroundColorSpan(0xff002f70);
                // The dark-blue span covers only the name's characters, so in "user: ok" indices 0
                // to 4 are coloured and ": ok" keeps the default colour.
                style.setSpan(span, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentTv.setText(style);
            }
        }
    }

    /**
     * Passed to the nested adapter; it receives the tapped reply's data, position and cell.
     */
    public void setOnItemClickListener(BaseRecycleAdapter.OnItemClickListener l) {
        adapter.setOnItemClickListener(l);
    }

    public void setOnContentDetailClickListener(ContentDetailClickListener l) {
        mContentDetailClickListener = l;
    }

    /**
     * detail fires only for bodies at the five-line cap; personClick fires on avatar taps.
     */
    public interface ContentDetailClickListener {
        void detail();

        void personClick();
    }
}
