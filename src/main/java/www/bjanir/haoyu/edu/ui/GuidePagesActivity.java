/*
 * Shows a full-screen pager over the three bundled guide drawables, with an enter button laid over
 * its bottom edge. The button stays hidden until the pager reports the last index. Either the
 * button or a tap on the last page calls enter(). enter() records the guide as shown in
 * AccountController, starts MainActivity and finishes this activity, so Back does not return to
 * the guide.
 */
package www.bjanir.haoyu.edu.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.base.common.LayoutParamsFactory;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.GuidePageBean;
import www.bjanir.haoyu.edu.ui.component.ScrollPagerView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * First-run guide: swipes through the local guide images; the last page shows the enter button,
 * which marks the guide as seen and opens MainActivity.
 */
public class GuidePagesActivity extends AppCompatActivity {

    /**
     * The array order is the page order, and GUIDE_IMAGES.length - 1 is the last index that both
     * pager callbacks test; adding an image moves the enter button and the tap-to-enter behaviour
     * to the new last page.
     */
    public static final int[] GUIDE_IMAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    public ScrollPagerView pagerView;
    public TextView enterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These decor flags are set before super.onCreate; they hide the status bar and let
        // content lay out behind it, so the guide images fill the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The activity joins BaseActivity's shared list although it does not extend BaseActivity;
        // the null check skips this when the list does not exist.
        if (BaseActivity.baseActivityList != null) {
            BaseActivity.baseActivityList.add(this);
        }
        FrameLayout root = new FrameLayout(this);
        pagerView = new ScrollPagerView(this);
        root.addView(pagerView, LayoutParamsFactory.createFrame(-1, -1f));

        enterButton = new TextView(this);
        enterButton.setText("立即体验");
        enterButton.setTextSize(16);
        enterButton.setTextColor(Color.WHITE);
        enterButton.setGravity(Gravity.CENTER);
        AndroidUtilities.setCornerBackground(enterButton, 20, 20, 20, 20, 0xff19b7d8);
        // The button starts hidden and only onPageChange with the last index makes it visible.
        enterButton.setVisibility(View.GONE);
        enterButton.setOnClickListener(v -> enter());
        root.addView(enterButton, LayoutParamsFactory.createFrame(160, 40, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 60));
        setContentView(root);

        List<GuidePageBean> pages = new ArrayList<>();
        for (int res : GUIDE_IMAGES) {
            GuidePageBean bean = new GuidePageBean();
            bean.setLocalUrl(res);
            pages.add(bean);
        }
        // Auto-change is off, so only the user moves between pages; the beans carry drawable
        // resource IDs through setLocalUrl, with setLocalRes(true) set before setSource.
        pagerView.setAutoChange(false);
        pagerView.setLocalRes(true);
        pagerView.setSource(pages);
        pagerView.setOnPagerClickListener(new ScrollPagerView.OnPagerClickListener<GuidePageBean>() {
            @Override
            public void onClick(GuidePageBean bean, int index) {
                // Taps on earlier pages do nothing; the last page is a second way to enter besides
                // the button.
                if (index == GUIDE_IMAGES.length - 1) {
                    enter();
                }
            }

            @Override
            public void onPageChange(int index) {
                enterButton.setVisibility(index == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void enter() {
        // The flag is written before MainActivity starts, and finish() then removes the guide from
        // the back stack.
        AccountController.getInstance().setShowGuide(true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
