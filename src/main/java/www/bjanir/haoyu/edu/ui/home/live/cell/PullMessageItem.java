/*
 * Builds one row of a chat history list. The row has a header with the avatar, a name-over-time
 * column and a right-aligned mute toggle label, then the message text, then a divider. The
 * constructor creates the views once and keeps them in final fields; setData fills them from a
 * TCChatEntity and decides whether the toggle label appears. Clicks on the label go to the
 * registered OnPullMessageListListener without any argument, so the owner must know which row's
 * entity the click belongs to.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SafeClickListener;
import app.util.Prefs;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;
import www.bjanir.haoyu.edu.ui.component.DivLinView;
import www.bjanir.haoyu.edu.ui.home.live.entity.TCChatEntity;

public class PullMessageItem extends LinearLayout {

    public final CircleImageView circleImageView;
    public final TextView nameView;
    public final TextView timeView;
    public final TextView forbView;
    public final TextView contentView;


    public PullMessageItem(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // Width matches the parent and height wraps, so the row grows with long message text.
        setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(HORIZONTAL);
            // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, here and in the calls
            // below.
            addView(linearLayout, LayoutParamsFactory.createLinear(-1, -2
                    , 15f, 15f, 15f, 0f));

            {
                circleImageView = new CircleImageView(context);
                linearLayout.addView(circleImageView, LayoutParamsFactory.createLinear
                        (30, 30, Gravity.CENTER_VERTICAL));
            }

            {
                LinearLayout nameTimeColumn = new LinearLayout(context);
                nameTimeColumn.setOrientation(VERTICAL);

                linearLayout.addView(nameTimeColumn, LayoutParamsFactory.createLinear
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 20, 0));

                // 用户名
                {
                    nameView = new TextView(context);
                    nameView.setTextSize(13f);
                    nameView.setTextColor(0xff4e4e4e);
                    nameView.setSingleLine(true);
                    nameView.setEllipsize(TextUtils.TruncateAt.END);
                    nameTimeColumn.addView(nameView, LayoutParamsFactory.createLinear(-2, -2));
                }

                //时间
                {
                    timeView = new TextView(context);
                    timeView.setTextSize(10f);
                    timeView.setTextColor(0xffb3b3b3);
                    timeView.setSingleLine(true);
                    timeView.setEllipsize(TextUtils.TruncateAt.END);
                    nameTimeColumn.addView(timeView, LayoutParamsFactory.createLinear(-2, -2, 0f, 5f, 0f, 0f));
                }

            }

            //禁止发言
            {
                // The label sits inside a full-width RelativeLayout so that ALIGN_PARENT_RIGHT can
                // push it to the row's right edge, past the name column.
                RelativeLayout relativeLayout = new RelativeLayout(context);
                linearLayout.addView(relativeLayout, LayoutParamsFactory.createRelative(-1, -2
                        , Gravity.CENTER_VERTICAL, 10, 0, 10, 0));
                {
                    forbView = new TextView(context);
                    forbView.setTextSize(16f);
                    // This default text and red color match the not-muted state that setData
                    // writes.
                    forbView.setText("禁止发言");
                    forbView.setTextColor(0xffff0000);
                    forbView.setSingleLine(true);
                    forbView.setEllipsize(TextUtils.TruncateAt.END);
                    forbView.setOnClickListener(new SafeClickListener(context) {
                        @Override
                        public void click(View v) {
                            // The listener is read at click time, so it may be set after the row
                            // is built.
                            if (onPullMessageListListener != null) {
                                onPullMessageListListener.onForbidden();
                            }
                        }
                    });
                    RelativeLayout.LayoutParams params = LayoutParamsFactory
                            .createRelative(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    relativeLayout.addView(forbView, params);
                }
            }

            {
                contentView = new TextView(context);
                contentView.setTextSize(16f);
                contentView.setTextColor(0xff000000);
                contentView.setLineSpacing(0f, 1.3f);
                addView(contentView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        , 15f, 15f, 15f, 0f));
            }
        }

        {
            DivLinView divLinView = new DivLinView(context);
            addView(divLinView, LayoutParamsFactory.createLinear(-1, -2, 0f, 15f, 0f, 0f));
        }

    }

    /**
     * Only type 0 entities fill the row. Any other type, or null, leaves every view as it was, so
     * a recycled row keeps its previous contents.
     */
    public void setData(TCChatEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getType() == 0) {
            nameView.setText(entity.getSenderName());
            timeView.setText(entity.getTime());
            contentView.setText(entity.getContent());
            // The toggle shows only when the stored isLiveManger flag equals 1 and the message is
            // not from the logged-in user. For example, a manager with id "42" viewing a message
            // with userNo 42 sees no toggle.
            int isLiveManger = Prefs.getInteger("isLiveManger");
            if (isLiveManger == 1) {
                // isForbid 1 switches to the unmute label in grey, and any other value restores
                // the red mute label, so each bind rewrites both text and color.
                if (entity.getIsForbid() == 1) {
                    forbView.setText("取消禁言");
                    forbView.setTextColor(0xff999999);
                } else {
                    forbView.setText("禁止发言");
                    forbView.setTextColor(0xffff0000);
                }
                // The current user id is parsed as an int, so it must be a decimal integer string;
                // otherwise parseInt throws NumberFormatException.
                if (Integer.parseInt(AccountController.getInstance().getUser().getUserId()) != entity.getUserNo()) {
                    forbView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, so every row's header
                    // keeps the same layout.
                    forbView.setVisibility(View.INVISIBLE);
                }

            } else {
                forbView.setVisibility(View.INVISIBLE);
            }

            // The placeholder shows while the avatar loads, and dontAnimate turns off Glide's
            // default transition into the circular view.
            AppApplication.glideManager.load(entity.getAvatar()).dontAnimate()
                    .placeholder(R.drawable.icon_touxiang_default_circular)
                    .into(circleImageView);
        }
    }


    /**
     * Replaces any earlier listener; passing null makes label clicks do nothing.
     */
    public void setOnPullMessageListListener(OnPullMessageListListener onPullMessageListListener) {
        this.onPullMessageListListener = onPullMessageListListener;
    }

    public OnPullMessageListListener onPullMessageListListener;


    public interface OnPullMessageListListener {
        void onForbidden();
    }
}
