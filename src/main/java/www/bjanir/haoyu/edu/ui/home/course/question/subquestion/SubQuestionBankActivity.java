/*
 * Lists the question categories of one classification in a two-column grid and opens the answering
 * screen for a tapped category. startInitData reads classifyNo and the name from the launch bundle
 * and requests page pageNo through httpManager, with a callback built around the presenter, which
 * holds this activity as its view; setData then fills the adapter or closes the screen. The
 * action-bar refresh icon opens a dialog whose choice sets pageSize, which the next tap passes on
 * as refreshNum.
 */
package www.bjanir.haoyu.edu.ui.home.course.question.subquestion;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.SubQuestionListAdapter;
import app.subquestion.bank.SubQuestionBankCallback;
import app.subquestion.bank.SubQuestionBankPresenter;
import app.login.onekey.OneKeyLoginHelper;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HomeSubQuestionListBean;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.dialog.QuestionRefreshDialog;
import www.bjanir.haoyu.edu.ui.home.course.question.answer.AnswerActivity;
import www.bjanir.haoyu.edu.ui.item.SubQuestionListItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Description : 分类试题
 */
public class SubQuestionBankActivity extends BaseActivity implements SubQuestionBankView {
    public SubQuestionBankPresenter presenter;
    public FrameLayout rootView;
    public SubQuestionListAdapter adapter;
    public SwipeToLoadLayout swipeLayout;

    public QuestionRefreshDialog refreshDialog;
    public int classifyNo;
    public int pageNo = 1;
    /**
     * Starts at 25 until the refresh dialog picks another value; here it is only sent as
     * refreshNum, never used for the category request.
     */
    public int pageSize = 25;

    @Override
    public View createView() {
        actionBarView.rightIconIsShow(true);
        actionBarView.setRightIcon(R.drawable.question_refresh);
        actionBarView.setRightIconSize(20, 20);

        rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.act_home_course_classify, null);
        rootView.setBackgroundColor(Color.WHITE);
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        // Both pull-to-refresh and load-more are off, so the layout's gestures never trigger a
        // fetch.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(false);
        CusScrollView cusScrollView = rootView.findViewById(R.id.swipe_target);
        cusScrollView.setFocusableInTouchMode(false);
        LinearLayout rootscrollLayout = new LinearLayout(mContext);
        rootscrollLayout.setBackgroundColor(mResources.getColor(R.color.page_bg));
        rootscrollLayout.setOrientation(LinearLayout.VERTICAL);
        cusScrollView.addView(rootscrollLayout, LayoutParamsFactory.createLinear(-1, -1));
        MRecyclerView recyclerView = new MRecyclerView(mContext);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        recyclerView.setFocusable(false);
        // Nested scrolling is off so the outer CusScrollView handles scrolling of the grid.
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutPrams = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutPrams);
        // -1 and -2 equal the platform's MATCH_PARENT and WRAP_CONTENT constants.
        rootscrollLayout.addView(recyclerView, LayoutParamsFactory.createLinear(-1,
                -2, 12f, 5f, 12f, 0f));
        adapter = new SubQuestionListAdapter(mContext);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        presenter = new SubQuestionBankPresenter(this, null);
        return rootView;
    }

    public BaseRecycleAdapter.OnItemClickListener<HomeSubQuestionListBean, SubQuestionListItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<HomeSubQuestionListBean, SubQuestionListItem>() {
        @Override
        public void onClick(HomeSubQuestionListBean item, int position, SubQuestionListItem view) {
            // Only logged-in users open AnswerActivity, with the category's subjectNo and the
            // current pageSize as refreshNum; others go through OneKeyLoginHelper.sdkInit instead.
            if (AccountController.getInstance().isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putInt("subjectNo", item.getSubjectNo());
                bundle.putInt("refreshNum", pageSize);
                startPage(new AnswerActivity(), bundle);
            } else {
                OneKeyLoginHelper helper = new OneKeyLoginHelper();
                helper.sdkInit(mContext);
            }
        }
    };


    @Override
    public void startInitData() {
        classifyNo = getBundle().getInt("classifyNo");
        String classifyName = getBundle().getString("classifyName");
        actionBarView.setTitleBarTitle("题库" + " " + classifyName);
        AppApplication.httpManager.httpSubQuestionListData(classifyNo, pageNo, new SubQuestionBankCallback(presenter));
    }


    @Override
    public void setData(Object dates) {
        // Unchecked cast: the data must be a List of HomeSubQuestionListBean. A null or empty list
        // shows a toast and finishes the activity, so a classification without categories does not
        // stay open.
        List<HomeSubQuestionListBean> list = (List<HomeSubQuestionListBean>) dates;
        if (null != list && list.size() > 0) {
            adapter.setList(list);
        } else {
            showToast("暂无数据");
            finish();
        }

    }


    @Override
    public String setTitle() {
        return "题库";
    }

    @Override
    public void onRightActionBarClick() {
        // The dialog is created once and reused, so its listener is attached a single time; the
        // chosen item count replaces pageSize, while the num string is ignored.
        if (null == refreshDialog) {
            refreshDialog = new QuestionRefreshDialog();
            refreshDialog.setOnItemClick(new QuestionRefreshDialog.OnItemClick() {
                @Override
                public void onSelected(String num, int item) {
                    pageSize = item;
                }
            });
        }
        refreshDialog.show(getSupportFragmentManager(), "SUBQUESTION");
    }


    @Override
    public void onError(int errorMsg) {
        // Logs the numeric code, then hands it to the inherited handlerError.
        LogUtil.e("SubQuestionBankActivity", " onError msg " + errorMsg);
        handlerError(errorMsg);
    }

    /**
     * Splits an 8dp gutter between the two grid columns: even adapter positions sit left and get
     * 4dp on their right, odd ones sit right and get 4dp on their left, and every item gets 8dp
     * above. Position 3, for example, is odd and so gets the left inset.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position % 2 == 0) {
                outRect.set(0, AndroidUtilities.dp(8), AndroidUtilities.dp(4), 0);
            } else {
                outRect.set(AndroidUtilities.dp(4), AndroidUtilities.dp(8), 0, 0);
            }
        }
    }
}
