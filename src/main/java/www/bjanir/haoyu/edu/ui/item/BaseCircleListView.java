/*
 * Builds the shared layout of a circle list row, stacked vertically: a header with avatar, name
 * and time, an optional body from the subclass, and a like/comment/share menu. setData stores the
 * item in t and fills the header and menu when t is one of three bean types. A tap on the whole
 * row and each forwarded menu action pass the current t to one OnFindItemClickListener. The
 * listeners read t only at click time, so setData should run before taps are expected to carry an
 * item.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.base.common.SafeClickListener;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.bean.CircleListBean;
import www.bjanir.haoyu.edu.bean.CircleSearchBean;
import www.bjanir.haoyu.edu.bean.TopicDetailBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 功能：二次封装的 圈子部分 ItemView基本样式
 */
public abstract class BaseCircleListView<T> extends LinearLayout {

    public final CircleItemHeadView<T> findItemHeadView;
    public final CircleListMenuView findMenuView;
    public T t;

    public BaseCircleListView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setBackground(SelectorDrawables.createSelectorRectDrawable());
        setPadding(AndroidUtilities.dp(15), AndroidUtilities.dp(15), AndroidUtilities.dp(15), 0);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        findItemHeadView = new CircleItemHeadView<>(context);
        // This line passes a null listener, because onFindItemClickListener has no initializer and
        // is still null here. The header gets the real listener later, through
        // setOnFindItemClickListener.
        findItemHeadView.setOnFindItemClickListener(onFindItemClickListener);
        addView(findItemHeadView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // createContent runs inside this superclass constructor, before any subclass field is
        // initialized, so implementations should only use the context they are given. A null
        // return leaves just the header and the menu.
        View contentView = createContent(context);
        if (contentView != null) {
            addView(contentView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 15, 0, 8));
        }
        findMenuView = new CircleListMenuView(context);
        // onFindMenuListener already holds its adapter at this point, because field initializers
        // run right after super() and before the rest of the constructor body.
        findMenuView.setOnFindMenuListener(onFindMenuListener);
        addView(findMenuView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 8));

        // The listener and t are read when the tap happens, so later calls to setData or
        // setOnFindItemClickListener take effect without registering the click again.
        setOnClickListener(new SafeClickListener(context) {
            @Override
            public void click(View view) {
                if (onFindItemClickListener != null) {
                    onFindItemClickListener.onItem(t);
                }
            }
        });
    }

    /**
     * 创建 主体内容View
     */
    public abstract View createContent(Context context);

    /**
     * t is stored for any type, including null. For any other type the header and menu keep what
     * they showed before. Each branch counts only getIsLike() == 1 as liked.
     */
    public void setData(T t) {
        this.t = t;
        if (t instanceof CircleListBean) {
            CircleListBean circleListBean = (CircleListBean) t;
            findItemHeadView.setData(circleListBean);
            findMenuView.setData(circleListBean.getShareNum(), circleListBean.getCommenesNum(), circleListBean.getLikeNum(), circleListBean.getIsLike() == 1, circleListBean.getSourceType());
        } else if (t instanceof TopicDetailBean.TalkListBean) {
            TopicDetailBean.TalkListBean talkListBean = (TopicDetailBean.TalkListBean) t;
            findItemHeadView.setData(talkListBean);
            findMenuView.setData(talkListBean.getShareNum(), talkListBean.getCommenesNum(), talkListBean.getLikeNum(), talkListBean.getIsLike() == 1, talkListBean.getSourceType());
        } else if (t instanceof CircleSearchBean) {
            CircleSearchBean circleSearchBean = (CircleSearchBean) t;
            findItemHeadView.setData(circleSearchBean);
            findMenuView.setData(circleSearchBean.getShareNum(), circleSearchBean.getCommenesNum(), circleSearchBean.getLikeNum(), circleSearchBean.getIsLike() == 1, circleSearchBean.getSourceType());
        }
    }

    /**
     * Turns the menu's no-argument callbacks into item callbacks that carry the current t. The
     * menu got this object in the constructor, so assigning a new value to this field later does
     * not reach the menu.
     */
    public CircleListMenuView.OnFindMenuListener onFindMenuListener = new CircleListMenuView.OnFindMenuListener() {
        @Override
        public void onAnswer() {
            if (onFindItemClickListener != null) {
                onFindItemClickListener.onAnswer(t);
            }
        }

        @Override
        public void onLike() {
            if (onFindItemClickListener != null) {
                onFindItemClickListener.onLike(t);
            }
        }

        @Override
        public void onShare() {
            if (onFindItemClickListener != null) {
                onFindItemClickListener.onShare(t);
            }
        }
    };

    /**
     * listview item click 回调
     */
    public interface OnFindItemClickListener<T> {
        void onAnswer(T data);

        /**
         * Fired by a tap on the row itself. The other three come from the menu cells.
         */
        void onItem(T data);

        void onLike(T data);

        void onShare(T data);
    }

    /**
     * Raw type, and null until set. Every dispatch site checks for null first.
     */
    public OnFindItemClickListener onFindItemClickListener;

    public void setOnFindItemClickListener(OnFindItemClickListener onFindItemClickListener) {
        this.onFindItemClickListener = onFindItemClickListener;
        if (findItemHeadView != null) {
            findItemHeadView.setOnFindItemClickListener(onFindItemClickListener);
        }
    }
}
