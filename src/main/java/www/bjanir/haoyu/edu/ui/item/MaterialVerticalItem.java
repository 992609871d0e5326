/*
 * Shows a titled section of products as a two-column grid. A header row has the section title on
 * the left and a 更多 link on the right, and a nonscrolling RecyclerView below lists the section's
 * products through NewHomeMaterialAdapter. initListData stores the HomeListBean, sets the title
 * and hands its product list to the adapter. Both click paths read that stored bean, so
 * initListData must run before any tap. The header opens MaterialListActivity with the section's
 * homeViewNo, and a product tap opens MaterialDetailActivity with that product's goodsNo.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.list.adapter.NewHomeMaterialAdapter;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.NewMaterialListBean;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.list.MaterialListActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class MaterialVerticalItem extends LinearLayout {

    public NewHomeMaterialAdapter adapter;
    public TextView leftTitle;
    public NewMaterialListBean.HomeListBean homeListBean;
    /**
     * Kept for the click handlers, which start activities from it.
     */
    public Context context;

    public MaterialVerticalItem(Context context) {
        this(context, null);
    }

    public MaterialVerticalItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialVerticalItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {

        setOrientation(LinearLayout.VERTICAL);
        FrameLayout frameLayout = new FrameLayout(context);
        addView(frameLayout, LayoutParamsFactory.createLinear(-1, -2, 15f, 15f, 15f, 0f));
        leftTitle = new TextView(context);
        leftTitle.setTextSize(18);
        leftTitle.setTypeface(SelectorDrawables.boldTypeface);
        leftTitle.setTextColor(0xff333333);
        frameLayout.addView(leftTitle, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER_VERTICAL));
        TextView rightTitle = new TextView(context);
        rightTitle.setTextSize(14);
        rightTitle.setText("更多");
        rightTitle.setTextColor(0xffaaaaaa);
        rightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xk1, 0);
        rightTitle.setCompoundDrawablePadding(AndroidUtilities.dp(5f));
        frameLayout.addView(rightTitle, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
        // The whole header frame is the tap target, not just the 更多 text, and the number travels
        // in a Bundle stored under the "bundle" extra.
        frameLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, MaterialListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("homeViewNo", homeListBean.getHomeViewNo());
            intent.putExtra("bundle", bundle);
            context.startActivity(intent, bundle);
        });
        MRecyclerView materialRecyclerView = new MRecyclerView(context);
        // Focus and nested scrolling are turned off, so this grid neither grabs focus nor takes
        // part in a parent's nested scrolling.
        materialRecyclerView.setHasFixedSize(true);
        materialRecyclerView.addItemDecoration(new GridSpacingItemDecoration());
        materialRecyclerView.setFocusable(false);
        materialRecyclerView.setNestedScrollingEnabled(false);
        materialRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new NewHomeMaterialAdapter(context);
        materialRecyclerView.setAdapter(adapter);
        // itemClickListener is already assigned here, because field initializers run right after
        // the super constructor returns and before the constructor body calls initView.
        adapter.setOnItemClickListener(itemClickListener);
        addView(materialRecyclerView, LayoutParamsFactory.createLinear(-1, -2, 5f, 5f, 5f, 5f));
    }

    public void initListData(NewMaterialListBean.HomeListBean homeListBean) {
        this.homeListBean = homeListBean;
        leftTitle.setText(homeListBean.getTitle());
        List<NewMaterialListBean.HomeListBean.ProductListBean> productList = homeListBean.getProductList();
        adapter.setList(productList);

    }

    // spacing for a two-column grid: left column pads right, right column pads left
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Position parity decides the column in the two-span grid. For example, position 3 is
            // odd and gets 8dp on the left, while position 2 gets 8dp on the right, giving 16dp
            // between columns and 12dp above every cell. A NO_POSITION of -1 gives -1 % 2 = -1 in
            // Java, so it takes the else branch.
            int count = parent.getChildAdapterPosition(view);


            if (count % 2 == 0) {
                outRect.set(0, AndroidUtilities.dp(12f), AndroidUtilities.dp(8f), 0);
            } else {
                outRect.set(AndroidUtilities.dp(8f), AndroidUtilities.dp(12f), 0, 0);
            }
        }
    }

    public BaseRecycleAdapter.OnItemClickListener<NewMaterialListBean.HomeListBean.ProductListBean,HomeMaterialItem> itemClickListener =
            new BaseRecycleAdapter.OnItemClickListener<NewMaterialListBean.HomeListBean.ProductListBean,HomeMaterialItem>() {
        @Override
        public void onClick(NewMaterialListBean.HomeListBean.ProductListBean data, int position, HomeMaterialItem itemView) {
            Intent intent = new Intent(context,
                    MaterialDetailActivity.class);
            Bundle bundle =new Bundle();
            bundle.putInt("goodsNo",homeListBean.getProductList().get(position).getGoodsNo());
            intent.putExtra("bundle",bundle);
            context.startActivity(intent,bundle);
        }
    };
}
