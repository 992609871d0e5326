/*
 * Builds a full-screen placeholder for a live room while it starts: a cover image stretched over
 * the whole frame, with a centred column holding a large title and a smaller status line, both
 * white. The three views are public final fields, so a caller can swap the picture or rewrite
 * either text, for example updating the status line as loading goes on.
 */
package www.bjanir.haoyu.edu.ui.home.live.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;

/**
 * @describe 直播间加载界面
 */
public class LiveLoadingView extends FrameLayout {

    public final TextView loadTv;
    public final TextView loadTitleTv;
    public final ImageView lieveCover;

    public LiveLoadingView(@NonNull Context context) {
        super(context);

        lieveCover = new ImageView(context);
        lieveCover.setImageResource(R.drawable.live_cover);
        // FIT_XY stretches the cover to all four edges and ignores its aspect ratio.
        lieveCover.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(lieveCover, LayoutParamsFactory.createFrame(-1, -1f));

        LinearLayout lc = new LinearLayout(context);
        lc.setOrientation(LinearLayout.VERTICAL);

        loadTitleTv = new TextView(context);
        loadTitleTv.setTextSize(22);
        loadTitleTv.setTextColor(Color.WHITE);
        loadTitleTv.setText("您已进入直播间");
        lc.addView(loadTitleTv, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER));


        loadTv = new TextView(context);
        loadTv.setTextSize(15);
        loadTv.setTextColor(Color.WHITE);
        loadTv.setText("正在初始化,请稍后...");
        lc.addView(loadTv, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER));


        addView(lc, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER));
    }
}
