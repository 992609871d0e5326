/*
 * A quantity stepper made of a minus box, a pill-shaped count label and a plus box, whose two
 * click handlers keep the count between 1 and 999. Each click re-reads the count from the label
 * rather than from the num field, so a value written with setBookNum is where the next step
 * starts. After every click, including one refused at a limit, the listener's addNum receives the
 * resulting count.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.view.widget.ToastUtil;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class AddAndDeleteView extends LinearLayout {

    public FrameLayout framede, frameadd;
    public ImageView delete;
    public ImageView add;
    /**
     * Holds the count last parsed by a click handler; setBookNum does not update it.
     */
    public int num = 1;
    public TextView tvnum;
    public AddAndDeleteListener onAddAndDeleteListener;
    public AddAndDeleteView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        framede = new FrameLayout(context);
        addView(framede, LayoutParamsFactory.createLinear(25, 20));
        TextView tv = new TextView(context);
        tv.setText("—");
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        framede.addView(tv, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER));
        framede.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label must hold a decimal integer, or Integer.parseInt throws
                // NumberFormatException inside the click. For example, label "3" becomes 2 and
                // sends addNum(2), while label "1" shows the minimum-quantity toast and sends
                // addNum(1).
                num = Integer.parseInt(tvnum.getText().toString());
                if (num == 1) {
                    ToastUtil.show(context, "最少数量为1");
                } else {
                    num = num - 1;
                    tvnum.setText(String.valueOf(num));
                }
                if (onAddAndDeleteListener != null) {
                    onAddAndDeleteListener.addNum(num);
                }
            }
        });
        tvnum = new TextView(context);
        tvnum.setTextSize(13);
        tvnum.setGravity(Gravity.CENTER);
        tvnum.setTextColor(0xff333333);
        tvnum.setText("1");
        textBack(tvnum);
        tvnum.setPadding(AndroidUtilities.dp(15), 0, AndroidUtilities.dp(15), 0);
        addView(tvnum, LayoutParamsFactory.createLinear(-2, 20,Gravity.CENTER));

        frameadd = new FrameLayout(context);
        frameadd.setEnabled(true);
        addView(frameadd, LayoutParamsFactory.createLinear(25, 20, 0, 0, 0, 0, 0));
        TextView tvadd = new TextView(context);
        tvadd.setText("+");
        tvadd.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tvadd.setTextColor(0xff333333);
        frameadd.addView(tvadd, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER));
        frameadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = Integer.parseInt(tvnum.getText().toString());
                // At 999 the count stays put, a stock-limit toast appears and addNum(999) still
                // fires; from 5 the label becomes 6 and addNum(6) is sent.
                if (num==999){
                    ToastUtil.show(context, "不能大于库存数量");
                }else {
                    num = num + 1;
                    tvnum.setText(String.valueOf(num));
                }
                if (onAddAndDeleteListener != null) {
                    onAddAndDeleteListener.addNum(num);
                }
            }
        });
    }
    /**
     * Gives the count label a light gray rounded rectangle with 10dp corners as its background.
     */
    private void textBack(TextView tv) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(0xffe5e5e5);
        gd.setCornerRadius(AndroidUtilities.dp(10));
        gd.setShape(GradientDrawable.RECTANGLE);
        tv.setBackgroundDrawable(gd);
    }

    public void showEnable(boolean isenable) {
        // Enables or disables both boxes together; the count label is not changed.
        frameadd.setEnabled(isenable?true:false);
        framede.setEnabled(isenable?true:false);
    }
    /**
     * The next click parses this text, so it needs to be a decimal integer.
     */
    public void setBookNum(String num) {
        tvnum.setText(num);
    }

    public void setAddAndDeleteListener(AddAndDeleteListener onAddAndDeleteListener) {
        this.onAddAndDeleteListener = onAddAndDeleteListener;
    }

    public interface AddAndDeleteListener {
        /**
         * Both the minus and plus handlers report the resulting count through this method.
         */
        void addNum(int num);
        void deleteNum(int num);
    }

}
