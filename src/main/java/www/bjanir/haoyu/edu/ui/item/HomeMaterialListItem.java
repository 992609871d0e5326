/*
 * A titled home-page section that holds one HomeMaterialItem card for each product of a
 * HomeListBean. initListData sets the title and builds the cards. Every card reports taps to the
 * shared itemClick adapter, which forwards only ProductListBean objects to the TitleAndItemClick
 * listener. A tap on the title row reports the section's home view number to the same listener.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.NewMaterialListBean;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

public class HomeMaterialListItem extends LinearLayout {

    public RelativeLayout mRlTitle;
    public TextView mTvLeftTitle;
    public LinearLayout mLlNewCourse;
    public Context context;
    public TitleAndItemClick titleAndItemClick;
    public NewMaterialListBean.HomeListBean newMaterialListBean;
    /**
     * All child cards share this adapter. The instanceof check drops taps whose bound object is
     * another bean type, and nothing is forwarded until setTitleAndItemClick supplies a listener.
     */
    public HomeMaterialItem.ItemClick itemClick=new HomeMaterialItem.ItemClick() {
        @Override
        public void onClickListener(Object o) {
           if(titleAndItemClick!=null&&o instanceof NewMaterialListBean.HomeListBean.ProductListBean){
               titleAndItemClick.onItemClickListener ((NewMaterialListBean.HomeListBean.ProductListBean)o);
           }
        }
    };

    public HomeMaterialListItem(Context context) {
        this(context, null);
    }

    public HomeMaterialListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMaterialListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context=context;
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getWidth(context), LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.item_material_list, this, true);
        mRlTitle = view.findViewById(R.id.rl_title);
        mTvLeftTitle = view.findViewById(R.id.tv_left_title);
        mLlNewCourse = view.findViewById(R.id.ll_new_course);
        // This reads the section stored by initListData, so that call has to come before a title
        // tap reaches a listener.
        mRlTitle.setOnClickListener(v -> {
            if(titleAndItemClick!=null){
                titleAndItemClick.onTitleClickListener(newMaterialListBean.getHomeViewNo ());
            }
        });
    }

  public void initListData(NewMaterialListBean.HomeListBean data){
       this.newMaterialListBean = data;
       mTvLeftTitle.setText (data.getTitle ());
      // Cards are appended to mLlNewCourse, so a second call adds to the cards already there
      // rather than replacing them.
      for(  NewMaterialListBean.HomeListBean.ProductListBean productList:data.getProductList ()){

          HomeMaterialItem item=new HomeMaterialItem (context);
           item.setData (productList);
          item.setItemClick (itemClick);
          // Each card's width is 0.15 of the value ScreenUtils.getScreenWidth returns, cut to an
          // int; for example, 1080 gives 162.
          mLlNewCourse.addView (item,LayoutParamsFactory.createLinear ((int)(ScreenUtils.getScreenWidth (context)*0.15),
                  LayoutParams.WRAP_CONTENT,0f,0f,15f,0f));
      }
  }

  public void setTitleAndItemClick(TitleAndItemClick titleAndItemClick){
       this.titleAndItemClick=titleAndItemClick;
  }


   public interface TitleAndItemClick{

      void onTitleClickListener(int id);
       void onItemClickListener(NewMaterialListBean.HomeListBean.ProductListBean data);
  }
}
