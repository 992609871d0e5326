/*
 * A topic tile built entirely in code, with an image, a topic name and a topic count stacked in a
 * centered column. initView creates the views with sample text and a default head picture. setData
 * replaces these with a HotTopicBean's image, title and count, and keeps the bean. A tap passes
 * that bean to the HotItemClick set through setHotItemClick.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.HotTopicBean;

/**
 * Description : 热门话题
 * PackgePath ：www.bjanir.haoyu.edu.ui.item
 */

public class HotTopicItem extends LinearLayout {
    public ImageView leftTopicImg;
    public TextView leftTopicName;
    public TextView leftTopicNum;
    public HotItemClick hotItemClick;
    public HotTopicBean hotTopicBean;

    public HotTopicItem(Context context) {
        this(context, null);
    }

    public HotTopicItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotTopicItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 lets sibling tiles in a horizontal parent split the row evenly.
        this.setLayoutParams(LayoutParamsFactory.createLinear(0, LayoutParams.WRAP_CONTENT, 1f, Gravity.CENTER));
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        // The inner column also takes width 0 and weight 1, so it fills this row and can center
        // its children horizontally.
        this.addView(ll, LayoutParamsFactory.createLinear(0, LayoutParams.WRAP_CONTENT, 1f, Gravity.CENTER));
        leftTopicImg = new ImageView(context);
        leftTopicImg.setImageResource(R.mipmap.default_head_pic);
        leftTopicImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ll.addView(leftTopicImg, LayoutParamsFactory.createLinear(70, 70, Gravity.CENTER_HORIZONTAL));
        leftTopicName = new TextView(context);
        leftTopicName.setTextColor(context.getResources().getColor(R.color.google_blue));
        // This sample text stays visible until setData runs.
        leftTopicName.setText("#公务员讨论#");
        // Long names stay on one line and end in an ellipsis instead of wrapping and making the
        // tile taller.
        leftTopicName.setSingleLine(true);
        leftTopicName.setEllipsize(TextUtils.TruncateAt.END);
        leftTopicName.setTypeface(SelectorDrawables.boldTypeface);
        leftTopicName.setTextSize(15f);
        ll.addView(leftTopicName, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 5, 0, 0));
        leftTopicNum = new TextView(context);
        leftTopicNum.setTextColor(context.getResources().getColor(R.color.google_gray));
        leftTopicNum.setText("1024个话题");
        leftTopicNum.setTextSize(15f);
        ll.addView(leftTopicNum, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotItemClick != null) {
                    // Passes the bean last given to setData, or null if none has been bound. With
                    // no listener, the tap is ignored.
                    hotItemClick.onItemClick(hotTopicBean);
                }
            }
        });
    }

    public void setData(HotTopicBean data) {
        this.hotTopicBean = data;
        AppApplication.glideManager.load(data.getImgUrl())
                .placeholder(R.mipmap.default_image)
                .into(leftTopicImg);
        leftTopicName.setText(data.getTitle());
        // The count is followed by the suffix 个话题; for example, 12 shows as 12个话题.
        leftTopicNum.setText(data.getTopicNum() + "个话题");
    }

    public void setHotItemClick(HotItemClick hotItemClick) {
        this.hotItemClick = hotItemClick;
    }

    public interface HotItemClick {
        void onItemClick(HotTopicBean data);
    }
}
