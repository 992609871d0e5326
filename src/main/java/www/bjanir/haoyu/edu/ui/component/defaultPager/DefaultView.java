/*
 * Overlays one of several placeholder states on a screen: a spinning progress ring, a
 * network-error panel, a no-data panel or a no-comment panel, all centred in a transparent
 * FrameLayout. show first calls dismiss to hide everything and stop the ring, then reveals only
 * the child matching the given type, so at most one is visible. One listener passed to
 * setOnDefaultPageClickListener is shared by all three panels. The setter methods forward texts,
 * image and text size to the relevant panel.
 */
package www.bjanir.haoyu.edu.ui.component.defaultPager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.ui.component.circularProgress.CircularProgressView;

public class DefaultView extends FrameLayout {

    //环形进度条
    public final CircularProgressView circularProgressView;
    //网络连接错误显示
    public final NetErrorViewDefault netErrorView;
    //没有数据显示
    public final NoDataErrorViewDefault noDataErrorView;
    //没有评论的时候显示
    public final CommentDefaultViewDefault commentDefaultView;

    public DefaultView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x00000000);

        circularProgressView = new CircularProgressView(context);
        // INVISIBLE rather than GONE, unlike the panels; show and dismiss switch it together with
        // its animation.
        circularProgressView.setVisibility(INVISIBLE);
        circularProgressView.setIndeterminate(true);
        addView(circularProgressView, LayoutParamsFactory.createFrame(40, 40, Gravity.CENTER));

        netErrorView = new NetErrorViewDefault(context);
        netErrorView.setVisibility(GONE);
        addView(netErrorView, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        noDataErrorView = new NoDataErrorViewDefault(context);
        noDataErrorView.setVisibility(GONE);
        addView(noDataErrorView, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        commentDefaultView = new CommentDefaultViewDefault(context);
        commentDefaultView.setVisibility(GONE);
        addView(commentDefaultView, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Hides every child and then the container itself; the ring's stopAnimation is called before
     * it is hidden.
     */
    public void dismiss() {
        if (circularProgressView != null) {
            circularProgressView.stopAnimation();
            circularProgressView.setVisibility(INVISIBLE);
        }

        if (netErrorView != null) {
            netErrorView.setVisibility(GONE);
        }

        if (noDataErrorView != null) {
            noDataErrorView.setVisibility(GONE);
        }

        if (commentDefaultView != null){
            commentDefaultView.setVisibility(GONE);
        }

        setVisibility(GONE);
    }

    public void setBGColor(int bgColor){
        setBackgroundColor(bgColor);
    }

    public void setBtnText(String txt){
        noDataErrorView.setBtnText(txt);
    }

    public void setCommentDefaultDesc(String desc, String btnTxt){
        commentDefaultView.setData(desc, btnTxt);
    }

    public void setNoDataDesc(String desc){
        noDataErrorView.setDescView(desc);
    }

    public void setNoDataImg(int resid){
        noDataErrorView.setNoDataImg(resid);
    }

    public void setNoDataSize(int textSize){
        noDataErrorView.setDescSize(textSize);
    }

    /**
     * The same listener goes to all three panels, and onClick takes no arguments, so the callback
     * cannot tell which button was tapped.
     */
    public void setOnDefaultPageClickListener(OnDefaultPageClickListener listener) {
        netErrorView.setOnDefaultPageClickListener(listener);
        noDataErrorView.setOnDefaultPageClickListener(listener);
        commentDefaultView.setOnDefaultPageClickListener(listener);
    }

    public void show(DefaultType type) {
        // Resetting first means that switching from, say, LOADING to NETERROR leaves only the
        // error panel visible.
        dismiss();

        // A null type leaves everything hidden, as dismiss just did.
        if (type == null) {
            return;
        }

        setVisibility(VISIBLE);

        // NONE matches none of these branches, so the container becomes visible with no child
        // shown.
        if (type == DefaultType.NETERROR) {
            netErrorView.setVisibility(VISIBLE);
        } else if (type == DefaultType.LOADING) {
            circularProgressView.setVisibility(VISIBLE);
            circularProgressView.startAnimation();
        } else if (type == DefaultType.NONETDATA) {
            noDataErrorView.setVisibility(VISIBLE);
        } else if (type == DefaultType.NOCOMMENT) {
            commentDefaultView.setVisibility(VISIBLE);
        }
    }

    public void showBtn(boolean b) {
        noDataErrorView.showBtn(b);
    }

    public void showCommentBtn(boolean b) {
        commentDefaultView.showCommentBtn(b);
    }
}
