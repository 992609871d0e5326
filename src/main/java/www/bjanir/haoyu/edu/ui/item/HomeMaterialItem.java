/*
 * A card view for one product or course: cover image, title, paid price, struck-through original
 * price, and optional points-exchange and free-shipping badges. All three constructors lead to
 * initView, which inflates the card layout into this view and caches its children in public
 * fields. Each setData overload takes a different bean type, fills the same views in the same way
 * and stores the bean in object. A tap on the card hands that stored object to the ItemClick set
 * through setItemClick, so the listener gets the last bean bound, or null if no setData has run
 * yet.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Paint;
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
import www.bjanir.haoyu.edu.bean.HomeMaterialListBean;
import www.bjanir.haoyu.edu.bean.MaterialSearchPage;
import www.bjanir.haoyu.edu.bean.NewMateriaOtherslListBean;
import www.bjanir.haoyu.edu.bean.NewMaterialListBean;

/**
 * Description : 首页课程每个小课程
 * PackgePath ：www.bjanir.haoyu.edu.ui.item
 */

public class HomeMaterialItem extends LinearLayout {
    public ImageView mIvBigCover;
    public TextView mTvMaterialName;
    public TextView mTvIsGroup;
    public TextView mTvGroupRight;
    public TextView mTvJoinPrice;
    public TextView tvJfdh;
    public TextView mTvFree;
    public TextView mTvBuyNumber;
    public TextView mTvOriginalPrice;
    /**
     * Holds the last bean passed to any setData overload. It is typed as Object because four bean
     * types share this view, so the listener has to check the type before using it.
     */
    public Object object;
   public ItemClick itemClick;

    public HomeMaterialItem(Context context) {
        this(context, null);
    }

    public HomeMaterialItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMaterialItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view. That is why the lookup on view and the one on this reach the same children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_material, this, true);
        mIvBigCover = view.findViewById(R.id.cover);
        mTvMaterialName = (TextView) view.findViewById(R.id.material_name);
        mTvIsGroup = (TextView) view.findViewById(R.id.tv_group);
        mTvGroupRight = (TextView) view.findViewById(R.id.tv_group_right);
        mTvJoinPrice = (TextView) view.findViewById(R.id.material_price);
        tvJfdh = (TextView) view.findViewById(R.id.tv_jfdh);
        mTvFree = (TextView) view.findViewById(R.id.tv_free);
        mTvBuyNumber = (TextView) findViewById(R.id.tv_buy_number);
        mTvOriginalPrice = (TextView) view.findViewById(R.id.origin_price);
        // setFlags replaces the whole flag set, so anti-aliasing is passed again next to the
        // strike-through that crosses out the original price.
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap is dropped.
                if (itemClick != null) {
                    itemClick.onClickListener(object);
                }
            }
        });
    }

    public void setData(HomeMaterialListBean.GoodsListBean data) {
        this.object = data;
        AppApplication.glideManager.load(data.getImgUrl())
                .placeholder(R.mipmap.default_image)
                .into(mIvBigCover);
        mTvMaterialName.setText(data.getTitle());

        // Both prices are shown as the bean gives them, with a yuan sign in front; for example, a
        // pay money of 39.9 becomes ¥39.9. No rounding or number formatting happens here.
        mTvJoinPrice.setText("¥" + data.getPayMoney());
        mTvOriginalPrice.setText("¥" + data.getViewMoney());

        // Only an integer flag of exactly 1 shows the points-exchange badge. Any other value hides
        // it with GONE, so it takes no space.
        if (data.getIsPoint()== 1) {
            tvJfdh.setVisibility(View.VISIBLE);
        } else {
            tvJfdh.setVisibility(View.GONE);
        }
        // The free-mail flag is a string compared with "1", and it is read without a null check,
        // so the bean must supply a value.
        if (data.getIsFreeMail().equals("1")) {
            mTvFree.setVisibility(View.VISIBLE);
        } else {
            mTvFree.setVisibility(View.GONE);
        }

    }

    //搜索中
    public void setData(MaterialSearchPage.SearchResultList data) {
        // This is the same binding as the other overloads, for search results. Storing the bean
        // makes a later tap report the search item.
        this.object = data;
        AppApplication.glideManager.load(data.getImgUrl())
                .placeholder(R.mipmap.default_image)
                .into(mIvBigCover);
        mTvMaterialName.setText(data.getTitle());

        mTvJoinPrice.setText("¥" + data.getPayMoney());
        mTvOriginalPrice.setText("¥" + data.getViewMoney());
        if (data.getIsPoint()== 1) {
            tvJfdh.setVisibility(View.VISIBLE);
        } else {
            tvJfdh.setVisibility(View.GONE);
        }
        if (data.getIsFreeMail().equals("1")) {
            mTvFree.setVisibility(View.VISIBLE);
        } else {
            mTvFree.setVisibility(View.GONE);
        }

    }

    public void setData(NewMateriaOtherslListBean.ProductList data) {
        this.object = data;
        AppApplication.glideManager.load(data.getImgUrl())
                .placeholder(R.mipmap.default_image)
                .into(mIvBigCover);
        mTvMaterialName.setText(data.getTitle());

        mTvJoinPrice.setText("¥" + data.getPayMoney());
        mTvOriginalPrice.setText("¥" + data.getViewMoney());
        if (data.getIsPoint()== 1) {
            tvJfdh.setVisibility(View.VISIBLE);
        } else {
            tvJfdh.setVisibility(View.GONE);
        }
        if (data.getIsFreeMail().equals("1")) {
            mTvFree.setVisibility(View.VISIBLE);
        } else {
            mTvFree.setVisibility(View.GONE);
        }


    }

    //首页的课程
    public void setData(NewMaterialListBean.HomeListBean.ProductListBean data) {
        this.object = data;
        AppApplication.glideManager.load(data.getImgUrl())
                .placeholder(R.mipmap.default_image)
                .into(mIvBigCover);
        mTvMaterialName.setText(data.getTitle());

        mTvJoinPrice.setText("¥" + data.getPayMoney());
        mTvOriginalPrice.setText("¥" + data.getViewMoney());
        if (data.getIsPoint()==1) {
            tvJfdh.setVisibility(View.VISIBLE);
        } else {
            tvJfdh.setVisibility(View.GONE);
        }
        if (data.getIsFreeMail().equals("1")) {
            mTvFree.setVisibility(View.VISIBLE);
        } else {
            mTvFree.setVisibility(View.GONE);
        }


    }

    /**
     * Replaces any earlier listener; passing null turns taps off.
     */
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * The bound bean arrives as Object, so callers cast it after checking which of the four bean
     * types it is.
     */
    public interface ItemClick{
      void onClickListener(Object o);
    };
}
