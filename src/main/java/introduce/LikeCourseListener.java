/*
 * Handles the recommended-course response for IntroFragment. It dismisses the loading indicator,
 * hides the recommendation section when the list is null or empty, and otherwise adds one course
 * item view per entry to the fragment's layout. Each item opens the course detail page with its
 * course number and ignores rapid repeat taps. Failed responses go to the fragment's error
 * handler.
 */
package introduce;

import android.os.Bundle;
import android.view.View;

import app.base.common.LayoutParamsFactory;
import app.util.ClickUtil;

import java.util.List;

import www.bjanir.haoyu.edu.bean.LikeCourseBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.item.HomeCourseItem;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class LikeCourseListener implements CcApiClient.OnCcListener {
    public final IntroFragment fragment;

    public LikeCourseListener(IntroFragment introFragment) {
        this.fragment = introFragment;
    }

    @Override
    public void onResponse(CcApiResult result) {
        fragment.dissLoading();
        if (result.isOk()) {
            // Unchecked cast; the response data is taken to be a list of LikeCourseBean.
            List<LikeCourseBean> list = (List<LikeCourseBean>) result.getData();
            if (list == null || list.size() <= 0) {
                fragment.courseListLayout.setVisibility(View.GONE);
                return;
            }
            // Items are added after whatever the layout already holds, because the layout is not
            // cleared first.
            for (int i = 0; i < list.size(); i++) {
                LikeCourseBean bean = list.get(i);
                HomeCourseItem item = new HomeCourseItem(fragment.mContext);
                item.setData(bean);
                item.setCourseListener(new HomeCourseItem.HomeCourseListener() {
                    @Override
                    public void onCourseClick(Object object) {
                        // The course is read from the click payload, not from the loop's bean, and
                        // the tap is ignored if the payload is not a LikeCourseBean.
                        if (object instanceof LikeCourseBean) {
                            if (ClickUtil.isFastClick()) {
                                return;
                            }
                            LikeCourseBean bean = (LikeCourseBean) object;
                            Bundle bundle = new Bundle();
                            bundle.putInt("courseNo", bean.getCourseNo());
                            fragment.startPage(new CourseDetailActivity(), bundle);
                        }
                    }
                });
                fragment.courseListLayout.addView(item, LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT, 0f, 0f, 15f, 5f));
            }
        } else {
            fragment.handlerError(result.getstatus());
        }
    }
}
