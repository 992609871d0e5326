/*
 * Builds a page that cannot be refreshed or paged, holding one RecyclerView of question categories
 * inside a scroll view, then loads the categories once through QuestionBankCallback, which wraps
 * the presenter created with this activity as its view. A non-empty list hides the default page
 * and fills the adapter; a null or empty list shows the no-data page, and an error BaseActivity
 * does not handle shows the network-error page. Tapping a category opens SubQuestionBankActivity
 * with that category's number and name.
 */
package www.bjanir.haoyu.edu.ui.home.course.question;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.QuestionListAdapter;
import app.question.bank.QuestionBankCallback;
import app.question.bank.QuestionBankPresenter;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HomeQuestionListBean;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.home.course.question.subquestion.SubQuestionBankActivity;
import www.bjanir.haoyu.edu.ui.item.QuestionListItem;

/**
 * Description : 题库, the list of question categories. A category opens its subjects.
 */
public class QuestionBankActivity extends BaseActivity implements QuestionBankView {
    public QuestionBankPresenter presenter;
    public FrameLayout rootView;
    public QuestionListAdapter adapter;
    public SwipeToLoadLayout swipeLayout;

    @Override
    public View createView() {
        rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.act_home_course_classify, null);
        rootView.setBackgroundColor(Color.WHITE);
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        // The categories are loaded once, in startInitData.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(false);
        CusScrollView cusScrollView = rootView.findViewById(R.id.swipe_target);
        cusScrollView.setFocusableInTouchMode(false);
        LinearLayout rootscrollLayout = new LinearLayout(mContext);
        rootscrollLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are the values of LayoutParams MATCH_PARENT and WRAP_CONTENT.
        cusScrollView.addView(rootscrollLayout, LayoutParamsFactory.createLinear(-1, -1));
        MRecyclerView recyclerView = new MRecyclerView(mContext);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // The list lies inside the scroll view at its full height, so the outer view does the
        // scrolling and the list neither scrolls on its own nor takes focus.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rootscrollLayout.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2));
        adapter = new QuestionListAdapter(mContext);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        // Created after the adapter exists; startInitData hands it to the callback.
        presenter = new QuestionBankPresenter(this, null);
        return rootView;
    }

    public BaseRecycleAdapter.OnItemClickListener<HomeQuestionListBean, QuestionListItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<HomeQuestionListBean, QuestionListItem>() {
        @Override
        public void onClick(HomeQuestionListBean item, int position, QuestionListItem view) {
            // SubQuestionBankActivity reads exactly these two keys.
            Bundle bundle = new Bundle();
            bundle.putInt("classifyNo", item.getClassifyNo());
            bundle.putString("classifyName", item.getClassifyName());
            startPage(new SubQuestionBankActivity(), bundle);
        }
    };

    @Override
    public void startInitData() {
        AppApplication.apiClient.httpQuestionListData(new QuestionBankCallback(presenter));
    }

    @Override
    public void setData(Object datas) {
        // The unchecked cast does not check element types; null and an empty list both count as no
        // data.
        List<HomeQuestionListBean> list = (List<HomeQuestionListBean>) datas;
        if (null != list && list.size() > 0) {
            // Hides any default page left by an earlier result before the list is shown.
            dissDefaultPager();
            adapter.setList(list);
        } else {
            showDefaultPager(DefaultType.NONETDATA);
        }
    }

    @Override
    public String setTitle() {
        return "题库";
    }

    @Override
    public void onError(int errorMsg) {
        // The status code is logged before it is handled.
        LogUtil.e("QuestionBankActivity", " onError msg " + errorMsg);
        // A tap on the error page reloads the categories.
        if (!handlerError(errorMsg)) {
            showDefaultPager(DefaultType.NETERROR);
        }
    }
}
