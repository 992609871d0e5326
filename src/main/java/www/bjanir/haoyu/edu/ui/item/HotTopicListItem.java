/*
 * A topic row inflated from a layout that shows a HotTopicListBean's image, title, description,
 * discussion count and browse count. setData only fills the views. It keeps no reference to the
 * bean and sets up no tap handling, so any taps have to be wired by whatever holds the row.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.HotTopicListBean;

/**
 * Description :热门话题分布（细节）
 * PackgePath ：www.bjanir.haoyu.edu.ui.item
 */

public class HotTopicListItem extends LinearLayout {

    public ImageView mIvLeftImg;
    public TextView mTvTopicName;
    public TextView mTvTopicDesc;
    public TextView mTvLookNum;
    public TextView mTvDiscussNum;

    public HotTopicListItem(Context context) {
        this(context, null);
    }

    public HotTopicListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotTopicListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_topic_list,this,true);
        mIvLeftImg = (ImageView) view.findViewById(R.id.iv_left_img);
        mTvTopicName = (TextView) view.findViewById(R.id.tv_topic_name);
        mTvTopicDesc = (TextView) view.findViewById(R.id.tv_topic_desc);
        mTvLookNum = (TextView) view.findViewById(R.id.tv_look_num);
        mTvDiscussNum = (TextView) view.findViewById(R.id.tv_discuss_num);
    }

    public void setData(HotTopicListBean data){
        // The default image stays as a placeholder while the remote image loads.
        AppApplication.glideManager.load(data.getImgUrl())
                .placeholder(R.mipmap.default_image)
                .into(mIvLeftImg);
        mTvTopicName.setText(data.getTitle());
        mTvTopicDesc.setText(data.getDescribeInfo());
        // Counts get a suffix with no separator; for example, a topic count of 8 shows 8讨论 and a
        // browse count of 120 shows 120浏览.
        mTvDiscussNum.setText(data.getTopicNum()+"讨论");
        mTvLookNum.setText(data.getBrowseNum()+"浏览");
    }
}
