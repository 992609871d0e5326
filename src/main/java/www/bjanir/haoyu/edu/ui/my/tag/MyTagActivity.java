/*
 * Lets the user pick up to three exam items, shown as toggle chips in a FlexboxLayout. setData
 * stores the presenter's list and adds one chip per item. Each click updates selectedTags and the
 * beans' checked flags, then clears the container and rebuilds every chip from tagList, so chip
 * styles always follow the flags. Confirm joins the chosen item numbers with commas and opens city
 * selection with them.
 */
package www.bjanir.haoyu.edu.ui.my.tag;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.LogHelper;

import com.google.android.flexbox.FlexboxLayout;

import app.base.common.SelectorDrawables;
import app.ui.tag.MyTagPresenter;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.UserTagBean;
import www.bjanir.haoyu.edu.ui.my.city.MyTagSelectCityActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 自定义标签界面
 */
public class MyTagActivity extends BaseActivity implements MyTagView {

    public static final String TAG = MyTagActivity.class.getSimpleName();
    public FlexboxLayout tagContainer;
    public Button confirmButton;
    public MyTagPresenter presenter;
    /**
     * Items in the order they were picked, capped at three by the chip click handler; membership
     * is tested with contains.
     */
    public List<UserTagBean> selectedTags = new ArrayList<>();
    /**
     * Set in setData; chips are rebuilt from it after every toggle.
     */
    public List<UserTagBean> tagList;

    @Override
    public String setTitle() {
        return "报考项目";
    }

    @Override
    public View createView() {
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_my_tag, null);
        confirmButton = subContent.findViewById(R.id.confirm_button);
        tagContainer = subContent.findViewById(R.id.tag_container);
        presenter = new MyTagPresenter(this, null);
        // Registered so MyTagSelectCityActivity can close this screen once the city is saved.
        addActivityList(this);
        confirmButton.setOnClickListener(v->{
            // An empty selection shows a prompt and never opens the next page.
            if (selectedTags.size()==0){
                showToast("请选择报考项目");
            }else{
                // For item numbers 3 and 7 the loop builds "3,7,", and the substring drops the
                // trailing comma to give "3,7".
                String tags = "";
                for (int i =0;i<selectedTags.size();i++){
                    tags = LogHelper.newBuilderString(tags).append(selectedTags.get(i).getItemNo()).append(",").toString();
                }
                Bundle bundle = new Bundle();
                bundle.putString("selectItemNo",tags.substring(0,tags.length()-1));
                startPage(new MyTagSelectCityActivity(),bundle);
            }
        });
        return subContent;
    }

    @Override
    public void startInitData() {
        presenter.httpUserTag();
    }

    /**
     * 添加自定义标签
     */
    public final void addTagView(UserTagBean userTagBean) {
        TextView textView = new TextView(mContext);
        textView.setTypeface(SelectorDrawables.boldTypeface);
        textView.setText(userTagBean.getItemName() + "");
        // The style comes from the bean's checked flag, so a rebuild redraws the current
        // selection.
        if (!userTagBean.isChecked()) {
            textView.setTextColor(0xff666666);
            textView.setBackgroundResource(R.drawable.bg_select_default);
        } else {
            textView.setTextColor(0xffffffff);
            textView.setBackgroundResource(R.drawable.bg_select_actived);
        }
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        // The bean is stored on the view so the click handler can get it back.
        textView.setTag(userTagBean);
        textView.setPadding(AndroidUtilities.dp(35), AndroidUtilities.dp(10), AndroidUtilities.dp(35), AndroidUtilities.dp(10));
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(-2, -2);
        ll.rightMargin = AndroidUtilities.dp(25);
        ll.bottomMargin = AndroidUtilities.dp(25);
        textView.setOnClickListener(v -> {
            UserTagBean tagBean = (UserTagBean) ((TextView) v).getTag();
            // Deselect path: remove the item, clear its flag and rebuild all chips.
            if (selectedTags.contains(tagBean)) {
                selectedTags.remove(tagBean);
                tagBean.setChecked(false);
                userTagBean.setChecked(false);
                tagContainer.removeAllViews();
                for (UserTagBean tag : tagList) {
                    addTagView(tag);
                }
            } else {
                // A fourth pick is refused with a toast.
                if (selectedTags.size() < 3) {
                    // The view's tag is the bean it was built for, so this holds. A chip already
                    // flagged checked but not in selectedTags is only unchecked and is not added.
                    if(userTagBean == tagBean) {
                        if (tagBean.isChecked()) {
                            tagBean.setChecked(false);
                            textView.setTextColor(0xff666666);
                            textView.setBackgroundResource(R.drawable.bg_select_default);
                        } else {
                            tagBean.setChecked(true);
                            userTagBean.setChecked(true);
                            textView.setTextColor(0xffffffff);
                            textView.setBackgroundResource(R.drawable.bg_select_actived);
                            selectedTags.add(userTagBean);
                        }
                        // The rebuild replaces this chip, so the style changes made just above
                        // last only until the new chip is drawn from the flags.
                        tagContainer.removeAllViews();
                        for (UserTagBean tag : tagList) {
                            addTagView(tag);
                        }
                    }
                } else {
                    showToast("最多选择3项");
                }

            }


        });
        tagContainer.addView(textView, ll);
    }


    @Override
    public void onError(int errorCode) {
        LogUtil.error(TAG, "-onError->" + errorCode);
        handlerError(errorCode);
    }

    @Override
    public void setData(Object dataObject) {
        // Unchecked cast; a null or empty list adds no chips.
        tagList = (List<UserTagBean>) dataObject;
        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                addTagView(tagList.get(i));
            }
        }
    }

}
