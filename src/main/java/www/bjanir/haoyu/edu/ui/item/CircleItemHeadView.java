/*
 * Draws the top strip of a circle row. On the left is an avatar in a grey rounded frame. Beside
 * it, a vertical column holds the user name with an "官方" badge and, under them, the time text. The
 * three setData overloads fill these views the same way from CircleListBean, CircleSearchBean or
 * TopicDetailBean.TalkListBean. Each overload loads the avatar through AppApplication.glideManager
 * with a placeholder, sets the name and time, and styles the name by the isCompany flag.
 * BaseCircleListView creates this view and passes its item listener to it.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.CircleListBean;
import www.bjanir.haoyu.edu.bean.CircleSearchBean;
import www.bjanir.haoyu.edu.bean.TopicDetailBean;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

/**
 * 功能：二次封装的 圈子部分 ItemView基本样式
 *      这是 上半部头像、昵称、时间部分
 */
public class CircleItemHeadView<T> extends RelativeLayout {

    public Context context;
    public final TextView timeView;
    public final CircleImageView avatarView;
    public final TextView userNameView;
    public final TextView nameFlag;

    public CircleItemHeadView(Context context) {
        super(context);
        this.context = context;
        FrameLayout head = new FrameLayout(context);
        // The grey rounded background sits behind the avatar, so it shows around or through the
        // image while the image loads.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(0xfff0f0f0);
        gd.setCornerRadius(AndroidUtilities.dp(20));
        head.setBackground(gd);
        addView(head, LayoutParamsFactory.createRelative(45, 45, 15));
        avatarView = new CircleImageView(context);
        // Registering a listener makes the avatar clickable. Taps on it are handled here, so they
        // do not reach the row's click listener in BaseCircleListView.
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The default avatar shows until a setData call starts the Glide load.
        avatarView.setImageResource(R.mipmap.circle_avatar_default);
        head.addView(avatarView, LayoutParamsFactory.createFrame(45, 45, Gravity.CENTER));
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // This also makes the name and time column clickable, so taps on it stay off the parent
        // row's click handler as well.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        addView(contentLayout, LayoutParamsFactory.createRelative(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 52, 0, 0, 0, 15));
        LinearLayout nameLayout = new LinearLayout(context);
        nameLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(nameLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        userNameView = new TextView(context);
        userNameView.setTextSize(15);
        userNameView.setTextColor(0xff333333);
        userNameView.setSingleLine(true);
        userNameView.setEllipsize(TextUtils.TruncateAt.END);
        nameLayout.addView(userNameView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The badge text is fixed. setData decides for each item whether the badge shows.
        nameFlag = new TextView(context);
        nameFlag.setText("官方");
        nameFlag.setTextSize(9);
        nameFlag.setGravity(Gravity.CENTER);
        nameFlag.setTextColor(0xff8f7348);
        nameFlag.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(1), AndroidUtilities.dp(8), AndroidUtilities.dp(1));
        nameFlag.setBackgroundResource(R.drawable.official_tag_bg);
        nameLayout.addView(nameFlag, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 8, 0, 0, 0));
        timeView = new TextView(context);
        timeView.setTextColor(0xffaaaaaa);
        timeView.setTextSize(13);
        timeView.setSingleLine(true);
        timeView.setEllipsize(TextUtils.TruncateAt.END);
        contentLayout.addView(timeView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 3, 0, 0));
    }

    /**
     * A null bean returns at once and leaves the previous content on screen. isCompany == 1 shows
     * the badge with a bold blue name. Any other value hides the badge with INVISIBLE, so its
     * space is kept, and sets the name back to the default typeface and dark grey. Both branches
     * must set the style, or a reused view would keep the bold blue name from an earlier company
     * item.
     */
    public void setData(CircleListBean circleListBean) {
        if (circleListBean == null) {
            return;
        }
        AppApplication.glideManager.load(circleListBean.getUserImg()).dontAnimate().placeholder(R.mipmap.avatar_placeholder).into(avatarView);
        userNameView.setText(circleListBean.getUserName());
        timeView.setText(circleListBean.getCreateTime());
        if (circleListBean.getIsCompany() == 1) {
            nameFlag.setVisibility(View.VISIBLE);
            userNameView.setTypeface(SelectorDrawables.boldTypeface);
            userNameView.setTextColor(0xff0079fe);
        } else {
            nameFlag.setVisibility(View.INVISIBLE);
            userNameView.setTypeface(SelectorDrawables.defaultTypeface);
            userNameView.setTextColor(0xff333333);
        }
    }

    /**
     * Same steps and same isCompany rule as the CircleListBean overload. Change them together so
     * the three sources look alike.
     */
    public void setData(CircleSearchBean circleSearchBean) {
        if (circleSearchBean == null) {
            return;
        }
        AppApplication.glideManager.load(circleSearchBean.getUserImg()).dontAnimate().placeholder(R.mipmap.avatar_placeholder).into(avatarView);
        userNameView.setText(circleSearchBean.getUserName());
        timeView.setText(circleSearchBean.getCreateTime());
        if (circleSearchBean.getIsCompany() == 1) {
            nameFlag.setVisibility(View.VISIBLE);
            userNameView.setTypeface(SelectorDrawables.boldTypeface);
            userNameView.setTextColor(0xff0079fe);
        } else {
            nameFlag.setVisibility(View.INVISIBLE);
            userNameView.setTypeface(SelectorDrawables.defaultTypeface);
            userNameView.setTextColor(0xff333333);
        }
    }

    /**
     * Same steps again, for topic-detail talk items.
     */
    public void setData(TopicDetailBean.TalkListBean talkListBean) {
        if (talkListBean == null) {
            return;
        }
        AppApplication.glideManager.load(talkListBean.getUserImg()).dontAnimate().placeholder(R.mipmap.avatar_placeholder).into(avatarView);
        userNameView.setText(talkListBean.getUserName());
        timeView.setText(talkListBean.getCreateTime());
        if (talkListBean.getIsCompany() == 1) {
            nameFlag.setVisibility(View.VISIBLE);
            userNameView.setTypeface(SelectorDrawables.boldTypeface);
            userNameView.setTextColor(0xff0079fe);
        } else {
            nameFlag.setVisibility(View.INVISIBLE);
            userNameView.setTypeface(SelectorDrawables.defaultTypeface);
            userNameView.setTextColor(0xff333333);
        }
    }

    /**
     * listview item click 回调
     */
    public BaseCircleListView.OnFindItemClickListener onFindItemClickListener;

    /**
     * Only stores the listener. BaseCircleListView calls this both at construction and again
     * whenever its own listener is replaced.
     */
    public void setOnFindItemClickListener(BaseCircleListView.OnFindItemClickListener onFindItemClickListener) {
        this.onFindItemClickListener = onFindItemClickListener;
    }
}
