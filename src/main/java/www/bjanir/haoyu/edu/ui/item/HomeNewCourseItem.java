/*
 * A vertical row view that inflates item_home_new_course into itself. Every constructor leads to
 * the three-argument one, so initView runs exactly once whichever one Android or code calls.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import www.bjanir.haoyu.edu.bean.HomeCourseOthersBean;
import www.bjanir.haoyu.edu.R;

public class HomeNewCourseItem extends LinearLayout{

    public HomeNewCourseItem(Context context) {
        // Passes null attributes and style 0 down the chain.
        this(context, null);
    }

    public HomeNewCourseItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewCourseItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Fills the parent's width and wraps its content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // With attachToRoot true, the inflated children are added directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.item_home_new_course, this, true);

    }

    public void setData (HomeCourseOthersBean homeCourseOthersBean){

    }

}
