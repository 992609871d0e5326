/*
 * Builds one answer option for an evaluation as a horizontal row: a number label followed by the
 * option text, both white at size 17, over a rounded filled background. setData fills both labels
 * from an EvaluationChoice and resets the row to the unselected fill, and setClickStyle then
 * switches the fill between the selected and unselected colors.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.bean.EvaluationChoice;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class EvaluationAnswerItem extends LinearLayout {
    public final TextView numView;
    public final TextView content;

    public EvaluationAnswerItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setPadding(AndroidUtilities.dp(15), AndroidUtilities.dp(10),AndroidUtilities.dp(15),AndroidUtilities.dp(10));
        AndroidUtilities.setCornerBackground(this, 25,25,25,25, 0xFF784E48);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        numView = new TextView(context);
        numView.setTextColor(Color.WHITE);
        numView.setTextSize(17);
        addView(numView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP));
        content = new TextView(context);
        content.setTextSize(17);
        content.setTextColor(Color.WHITE);
        content.setGravity(Gravity.LEFT);
        addView(content, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP, 5,0,0,0));
    }


    /**
     * Changes only the background fill, redrawing the same rounded shape in either the selected
     * color or the default color the constructor uses; text colors do not change.
     */
    public void setClickStyle(boolean isSelect){
            if (isSelect) {
                AndroidUtilities.setCornerBackground(this, 25, 25, 25, 25, 0xFF99584E);
            } else {
                AndroidUtilities.setCornerBackground(this, 25,25,25,25, 0xFF784E48);
            }
    }

    public void setData(EvaluationChoice data){
        // A null choice leaves the row as it was, keeping both its previous text and its selection
        // fill.
        if(data !=null) {
            numView.setText(data.getOptionExNo());
            content.setText(data.getSelectOption());
            setClickStyle(false);
        }
    }


}
