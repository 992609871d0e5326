/*
 * Builds a two-row choice dialog whose rows, separated by a divider, each hold a title and a check
 * icon. Each row container handles its own tap: it moves the check to its row if needed, closes
 * the dialog and reports 1 for the first row or 2 for the second to the OnGenderClickListener. The
 * check starts on the first row and can be reset with setDefaultStatus, and the titles come from
 * setTitle. Both setters use the rows that initView creates, so initView must have run first.
 */
package www.bjanir.haoyu.edu.ui.my.settings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.BaseDialog;
import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.ui.component.DivLinView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

/**
 * 我的-设置-性别和婚姻状态选择弹窗
 */
public class GenderAndMarriageChoiceDialog extends BaseDialog {

    public ChoiceItemView maleChoice;
    public ChoiceItemView femaleChoice;
    public OnGenderClickListener genderClickListener;

    public GenderAndMarriageChoiceDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LinearLayout parentLayout = new LinearLayout(context);
        parentLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout radioLayout = new LinearLayout(context);
        radioLayout.setOrientation(LinearLayout.VERTICAL);
        radioLayout.setBackgroundDrawable(SelectorDrawables.createSelectorRectDrawable());
        parentLayout.addView(radioLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        maleChoice = new ChoiceItemView(context);
        // The first row starts checked and the second unchecked; the tap handlers rely on the two
        // starting in opposite states.
        maleChoice.setChoiceStatus(true);
        radioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are flipped only when this row is unchecked, so exactly one row stays
                // checked. For example, with the second row checked, tapping this first row flips
                // both and leaves the first checked. Tapping it when it is already checked changes
                // nothing but still closes the dialog and reports 1.
                if (!maleChoice.isChoiced()) {
                    maleChoice.setChoiceStatus(!maleChoice.isChoiced());
                    femaleChoice.setChoiceStatus(!femaleChoice.isChoiced());
                }

                dismiss();
                if (genderClickListener != null) {
                    genderClickListener.onChoice(1);
                }
            }
        });
        radioLayout.addView(maleChoice, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));

        parentLayout.addView(new DivLinView(context), LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The variable now holds a new container for the second row; the first container keeps the
        // listener already attached to it.
        radioLayout = new LinearLayout(context);
        radioLayout.setOrientation(LinearLayout.VERTICAL);
        radioLayout.setBackgroundDrawable(SelectorDrawables.createSelectorRectDrawable());
        parentLayout.addView(radioLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        femaleChoice = new ChoiceItemView(context);
        femaleChoice.setChoiceStatus(false);
        radioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the first row's handler: it flips both flags only when this row is
                // unchecked, then closes the dialog and reports 2.
                if (!femaleChoice.isChoiced()) {
                    maleChoice.setChoiceStatus(!maleChoice.isChoiced());
                    femaleChoice.setChoiceStatus(!femaleChoice.isChoiced());
                }

                dismiss();
                if (genderClickListener != null) {
                    genderClickListener.onChoice(2);
                }
            }
        });
        radioLayout.addView(femaleChoice, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));


        setContentView(parentLayout);
    }


    public void setTitle(String maleTitle, String femaleTitle) {
        maleChoice.setGendertitle(maleTitle);
        femaleChoice.setGendertitle(femaleTitle);
    }

    public void setOnGenderClickListener(OnGenderClickListener listener) {
        this.genderClickListener = listener;
    }

    /**
     * Sets the two rows to opposite states, keeping the one-checked rule that the tap handlers
     * depend on.
     */
    public void setDefaultStatus(boolean isMale) {
        maleChoice.setChoiceStatus(isMale);
        femaleChoice.setChoiceStatus(!isMale);
    }

    /**
     * A horizontal row holding the title text and the check icon. Because it is an inner class, it
     * can only be created through a dialog instance.
     */
    public class ChoiceItemView extends LinearLayout {

        public final TextView titleView;
        public final ImageView checkIcon;
        public boolean choiced;

        public ChoiceItemView(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            // The 15dp of padding above and below gives each row its height, since the rows wrap
            // their content.
            setPadding(0, AndroidUtilities.dp(15), 0, AndroidUtilities.dp(15));

            titleView = new TextView(context);
            titleView.setTextSize(20);
            titleView.setTextColor(0xff4E4E4E);
            addView(titleView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

            checkIcon = new ImageView(context);
            checkIcon.setScaleType(ImageView.ScaleType.CENTER);
            checkIcon.setImageResource(R.mipmap.choice_check_icon);
            addView(checkIcon, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 20, 0, 0, 0));
        }


        public boolean isChoiced() {
            return choiced;
        }

        public void setChoiceStatus(boolean status) {
            this.choiced = status;
            // INVISIBLE rather than GONE keeps the icon's space, so a row's width stays the same
            // whether or not it is checked.
            checkIcon.setVisibility(choiced ? VISIBLE : INVISIBLE);
        }


        public void setGendertitle(String title) {
            titleView.setText(title);
        }
    }

    public interface OnGenderClickListener {
        public void onChoice(int gender);
    }
}
