/*
 * Fragment showing a course catalogue as an expandable list, with only one group open at a time,
 * inside a nested scroll view with a spacer below. Each time it becomes visible or resumes, it
 * reads courseNo, courseType and isShowBottomView from its arguments and fetches the contents. A
 * successful, non-empty response is stored here, passed to the hosting CourseDetailActivity and
 * bound through a new CourseCatalogAdapter. Child taps are forwarded with their group's bean to an
 * ExpandClickListener set by the host, which can then mark the selected item through
 * changeContentStatus.
 */
package www.bjanir.haoyu.edu.ui.home.course.detail.contents;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.CourseCatalogAdapter;

import java.util.List;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.CourseDetailContentsBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.component.NonScrollExpandableListView;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.R;

public class CourseContentsFragment extends BaseFragment {
    public NonScrollExpandableListView expandableListView;
    public ExpandClickListener expandClickListener;
    public int courseType;
    /**
     * Taken from the fragment arguments; httpContents sends it as the goods number of the
     * catalogue request.
     */
    public int courseNo;
    /**
     * Null until the first successful non-empty load; the expand listener and changeContentStatus
     * both rely on it.
     */
    public CourseCatalogAdapter adapter;
    /**
     * Assigned from each successful response and also handed to the host activity.
     */
    public List<CourseDetailContentsBean> contentsBeans;
    public View bottomView;

    /**
     * Reads the arguments and fetches the same way as onResume. isShowBottomView equal to 2 hides
     * the spacer, and any other value leaves it visible; bottomView must already exist from
     * createView.
     */
    @Override
    public void onVisible() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseNo = bundle.getInt("courseNo");
            courseType = bundle.getInt("courseType");
            int isShowBottomView = bundle.getInt("isShowBottomView");
            if (isShowBottomView == 2) {
                bottomView.setVisibility(View.GONE);
            }
            httpContents(courseNo, courseType);
        }
    }
    /**
     * Builds the tree in code: a scroll view without scrollbar or overscroll effect, holding a
     * vertical layout with the list (full width, wrapped height) and a spacer of height 60 from
     * the layout factory.
     */
    @Override
    public View createView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        NestedScrollView scrollView = new NestedScrollView(mContext);
        scrollView.setScrollBarSize(0);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, LayoutParamsFactory.createFrame(-1, -2.0F));

        expandableListView = new NonScrollExpandableListView(mContext);
        // A null group indicator removes the default expand arrow.
        expandableListView.setGroupIndicator(null);
        expandableListView.setScrollBarSize(0);
        expandableListView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
        expandableListView.setDrawSelectorOnTop(true);
        linearLayout.addView(expandableListView, LayoutParamsFactory.createLinear(-1, -2));
        bottomView = new View(mContext);
        bottomView.setBackgroundColor(mResource.getColor(R.color.contents_bottom_space));
        linearLayout.addView(bottomView, LayoutParamsFactory.createLinear(-1, 60));

        // Keeps at most one group open: expanding group i collapses every other group, so opening
        // group 2 of 4 collapses groups 0, 1 and 3.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                for (int j = 0; j < adapter.getGroupCount(); j++) {
                    if (i != j) {
                        expandableListView.collapseGroup(j);
                    }
                }
            }
        });
        // Passes the tapped group's bean and both positions to the listener. Returning true marks
        // the click as handled even when no listener is set.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                if (expandClickListener != null) {
                    CourseDetailContentsBean contentsModel = contentsBeans.get(groupPosition);
                    expandClickListener.onChildListener(contentsModel, groupPosition, childPosition);
                }
                return true;
            }
        });
        return scrollView;
    }

    /**
     * Re-reads the arguments and reloads the catalogue each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseNo = bundle.getInt("courseNo");
            courseType = bundle.getInt("courseType");
            int isShowBottomView = bundle.getInt("isShowBottomView");
            if (isShowBottomView == 2) {
                bottomView.setVisibility(View.GONE);
            }
            httpContents(courseNo, courseType);
        }
    }

    @Override
    public void setOnPalyListener(OnPlayListener onPlayListener) {

    }

    /**
     * Implemented by the host to react to a child tap; item is the group's bean, and the two
     * positions locate the tapped child.
     */
    public interface ExpandClickListener {
        void onChildListener(CourseDetailContentsBean item, int groupPosition, int childPosition);
    }

    /**
     * Forwards the selected group and child positions to the adapter.
     */
    public void changeContentStatus(int groupPosition, int selectChild) {
        adapter.setSelcetPosition(groupPosition, selectChild);
    }

    public List<CourseDetailContentsBean> getCourseDetailContentsBeans() {
        return contentsBeans;
    }

    public void setCourseDetailContentsBeans(List<CourseDetailContentsBean> mList) {
        this.contentsBeans = mList;
    }

    public void setExpandClickListener(ExpandClickListener expandClickListener) {
        this.expandClickListener = expandClickListener;
    }

    /**
     * Shows a loading indicator and requests the catalogue, with goodsNo carrying the course
     * number. On a non-empty success it stores the list, shares it with the host activity, which
     * must be a CourseDetailActivity for the cast, and replaces the adapter. An empty or null list
     * keeps the old adapter, and a failure passes the response status to handlerError.
     */
    public void httpContents(int goodsNo, final int courseType) {
        showLoading("加载中...");
        AppApplication.apiClient.courseContents(goodsNo, courseType,
                new CcApiClient.OnCcListener() {
                    @Override
                    public void onResponse(CcApiResult result) {
                        dissLoading();
                        if (result.isOk()) {
                            contentsBeans = (List<CourseDetailContentsBean>) result.getData();
                            if (contentsBeans != null && contentsBeans.size() > 0) {
                                setCourseDetailContentsBeans(contentsBeans);
                                CourseDetailActivity courseDetailActivity = (CourseDetailActivity) getActivity();
                                courseDetailActivity.setCourseDetailContentsBeans(contentsBeans);
                                adapter = new CourseCatalogAdapter(contentsBeans, mContext, courseType);
                                expandableListView.setAdapter(adapter);
                            }
                        } else {
                            handlerError(result.getstatus());
                        }
                    }
                });
    }
}
