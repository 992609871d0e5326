/*
 * A fragment that lists the questions of one help type. The type number travels in the arguments
 * from newInstance to createView, which builds a RecyclerView, wires the item tap and starts
 * helpList. The reply fills the adapter, and tapping a row opens the detail page with that row's
 * helpContentNo. No layout file is used; the list itself is the fragment's whole view.
 */
package app.ui.problem;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.list.adapter.ProblemListAdapter;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.ProblemListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.item.ProblemListItem;
import www.bjanir.haoyu.edu.ui.my.problem.ProblemDetailActivity;

/**
 * Questions of one help type (argument "helpNo"); a tap opens the answer in ProblemDetailActivity.
 */
public class ProblemListFragment extends BaseFragment {

    /**
     * Built in createView and returned as the fragment's root view.
     */
    public RecyclerView recyclerView;
    /**
     * Created before the request is sent, so the reply always finds it set.
     */
    public ProblemListAdapter adapter;
    /**
     * Read from the arguments in createView and sent with helpList.
     */
    public int helpNo;

    /**
     * The help type is put in the arguments rather than a field, because the arguments are
     * restored when the fragment is recreated.
     */
    public static ProblemListFragment newInstance(int helpNo) {
        ProblemListFragment fragment = new ProblemListFragment();
        Bundle args = new Bundle();
        args.putInt("helpNo", helpNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host screen already has its own status bar spacer and title bar.
        statusViewIsShow(false);
        // Without arguments helpNo keeps its earlier value, 0 on a new fragment, and that is what
        // the request sends.
        if (getArguments() != null) {
            helpNo = getArguments().getInt("helpNo");
        }
        recyclerView = new RecyclerView(mContext);
        recyclerView.setBackgroundColor(0xffffffff);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ProblemListAdapter(mContext);
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener<ProblemListBean.HelpTitleList, ProblemListItem>() {
            @Override
            public void onClick(ProblemListBean.HelpTitleList item, int position, ProblemListItem view) {
                Bundle bundle = new Bundle();
                // The detail page gets only helpContentNo under this key, nothing else from the
                // row.
                bundle.putInt("helpContentNo", item.getHelpContentNo());
                startPage(new ProblemDetailActivity(), bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        // The request is sent every time the view is created, so returning to a recreated view
        // reloads the list.
        httpHelpList();
        return recyclerView;
    }

    public void httpHelpList() {
        AppApplication.apiClient.helpList(helpNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    ProblemListBean bean = (ProblemListBean) result.getData();
                    // A reply with no bean or no list leaves the adapter as it was, so the user
                    // sees the earlier rows or an empty list.
                    if (bean != null && bean.getHelpTitleList() != null) {
                        adapter.setList(bean.getHelpTitleList());
                    }
                } else {
                    // handlerError is the base fragment's handler, so failure handling is the same
                    // as on other screens.
                    handlerError(result.getstatus());
                }
            }
        });
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void setOnPalyListener(OnPlayListener onPlayListener) {
    }
}
