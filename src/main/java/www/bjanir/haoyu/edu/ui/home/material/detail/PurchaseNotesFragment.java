/*
 * Shows the purchase-notes tab as a scrolling vertical list with one item per AboutMailExplain
 * entry. Each item is a bold title beside a blue marker, above a WebView that renders the entry's
 * HTML. The activity passes the list to showIntroduce, which keeps it in a field and builds the
 * items, and onResume builds them again from that field. addNoteViews writes into notesContainer,
 * which exists only after createView has run.
 */
package www.bjanir.haoyu.edu.ui.home.material.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import java.util.List;

import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.MaterialDetailBean;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class PurchaseNotesFragment extends BaseFragment {
    /**
     * Created in createView and parent of every WebItem.
     */
    public LinearLayout notesContainer;
    /**
     * The last list given to showIntroduce. It is null until then, so onResume adds nothing before
     * that.
     */
    public List<MaterialDetailBean.AboutMailExplain> aboutMailExplains;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        ScrollView scrollView = new CusScrollView(mContext);
        // No scrollbar, and OVER_SCROLL_NEVER turns off the overscroll effect.
        scrollView.setScrollBarSize(0);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        notesContainer = new LinearLayout(mContext);
        notesContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(notesContainer, LayoutParamsFactory.createScroll(-1, -2));

        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the items from the saved list on each resume.
        addNoteViews(aboutMailExplains);
    }

    public final void addNoteViews(List<MaterialDetailBean.AboutMailExplain> aboutMailExplains) {
        // A null or empty list removes nothing, so any items already shown stay in place.
        if (aboutMailExplains != null && aboutMailExplains.size() > 0) {
            // rebuild the list so repeated calls do not stack duplicate items
            notesContainer.removeAllViews();
            for (int i = 0; i < aboutMailExplains.size(); i++) {
                MaterialDetailBean.AboutMailExplain explain = aboutMailExplains.get(i);
                WebItem noteItem = new WebItem(mContext);
                noteItem.showIntroduce(explain.getDocumentName(), explain.getContent());
                // Each item gets a margin of 5 dp on every side, converted to pixels by
                // AndroidUtilities.dp.
                notesContainer.addView(noteItem, LayoutParamsFactory.createLinear(-1, -2, AndroidUtilities.dp(5f), AndroidUtilities.dp(5f), AndroidUtilities.dp(5f),  AndroidUtilities.dp(5f)));
            }
        }
    }

    public void showIntroduce(List<MaterialDetailBean.AboutMailExplain> aboutMailExplains) {
        this.aboutMailExplains = aboutMailExplains;
        addNoteViews(aboutMailExplains);

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void setOnPalyListener(OnPlayListener listener) {

    }

    /**
     * An inner, non-static class, so it can use the fragment's mContext instead of its constructor
     * argument.
     */
    public class WebItem extends LinearLayout {
        public WebView webView;
        public TextView aboveTv;

        public WebItem(Context context) {
            super(context);
            initData(context);
        }

        private void initData(Context context) {
            setOrientation(LinearLayout.VERTICAL);
            LinearLayout topLayout = new LinearLayout(PurchaseNotesFragment.this.mContext);
            topLayout.setOrientation(LinearLayout.HORIZONTAL);
            addView(topLayout, LayoutParamsFactory.createLinear(-1, -2, 6f, 5f, 6f, 0f));
            View line = new View(PurchaseNotesFragment.this.mContext);
            line.setBackgroundColor(0xff0079fe);
            // A 5 by 15 blue bar, centered vertically, used as the title's marker.
            topLayout.addView(line, LayoutParamsFactory.createLinear(5, 15, Gravity.CENTER_VERTICAL,3,0,0,0));
            aboveTv = new TextView(PurchaseNotesFragment.this.mContext);
            aboveTv.setTextSize(16);
            aboveTv.setTypeface(SelectorDrawables.boldTypeface);
            aboveTv.setTextColor(0xff333333);
            topLayout.addView(aboveTv, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 3, 0, 0, 0));
            // The WebView wraps its height to its content, so the outer scroll view does the
            // scrolling.
            webView = new WebView(PurchaseNotesFragment.this.mContext);
            webView.setScrollBarSize(0);
            addView(webView, LayoutParamsFactory.createLinear(-1, -2));
        }



        public void showIntroduce(String title, String webContent) {
            aboveTv.setText(title);
            // The content loads as UTF-8 HTML with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, webContent, "text/html", "utf-8", null);

        }


    }

}
