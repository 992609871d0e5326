/*
 * Builds a container-plus-TabView layout and attaches the four page fragments once, using tags so
 * restored copies are reused; it switches pages by showing one fragment and hiding the rest.
 * startInitData must run after createView, because it needs the fragment list and tabView that
 * createView fills. showFragment in turn needs the fragmentManager that startInitData sets.
 * Shared-link wake-ups flow from OpenInstallController into routeWakeUp, both at launch and
 * through onNewIntent. For logged-in users it also stores the IM user signature in
 * AccountController and passes the home tip result to showHomeTip.
 */
package www.bjanir.haoyu.edu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.common.LayoutParamsFactory;
import app.circle.CircleFragment;
import app.dialog.OrderReminderDialog;
import app.home.HomeFragment;
import app.login.onekey.OneKeyLoginHelper;
import app.ui.mine.MyFragment;
import app.welviren.TabsFragment;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OpenInstallController;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.bean.HomeTipsBean;
import www.bjanir.haoyu.edu.bean.OpenInstallInfo;
import www.bjanir.haoyu.edu.bean.TimUserSigBean;
import www.bjanir.haoyu.edu.ui.component.TabView;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.course.mock.MockTestActivity;
import www.bjanir.haoyu.edu.ui.home.course.question.QuestionBankActivity;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.list.MaterialListActivity;
import www.bjanir.haoyu.edu.ui.my.order.MyOrderActivity;
import www.bjanir.haoyu.edu.ui.my.order.group.GroupCourseActivity;

/**
 * The main screen: the four top-level pages (首页 / 学习 / 圈子 / 我的) stacked in one container
 * above the bottom TabView; a tab tap shows its page and hides the others. It also routes a
 * shared link that woke the app, fetches the IM signature and shows the pending-order reminder.
 */
public class MainActivity extends BaseActivity {

    public TabView tabView;
    public List<BaseFragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;
    /**
     * Set only by showFragment, after its range check.
     */
    public int currentPosition;

    @Override
    public boolean showDarkStatus() {
        return false;
    }

    /**
     * The container gets all the height left over (height 0, weight 1) above a 50-high TabView.
     * The four fragments are created here in tab order, which is the index order TabView positions
     * map to, but they are attached only in startInitData.
     */
    @Override
    public View createView() {
        actionBarView.titleBarIsShow(false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        // FragmentManager needs a fixed container id to attach fragments here and to put restored
        // fragments back after recreation.
        container.setId(R.id.main_fragment_container);
        layout.addView(container, LayoutParamsFactory.createLinear(-1, 0, 1f));
        tabView = new TabView(this);
        layout.addView(tabView, LayoutParamsFactory.createLinear(-1, 50));
        tabView.setOnItemClickListener(position -> showFragment(position));
        fragments.add(new HomeFragment());
        fragments.add(new TabsFragment());
        fragments.add(new CircleFragment());
        fragments.add(new MyFragment());
        return layout;
    }

    @Override
    public void startInitData() {
        // Returning early when fragmentManager is already set makes repeat calls no-ops, so
        // fragments are never added twice.
        if (fragmentManager != null) {
            return;
        }
        fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragments.size(); i++) {
            String tag = "main_fragment_" + i;
            // After recreation the FragmentManager has already rebuilt the fragments under these
            // tags. Swapping them into the list instead of adding the fresh instances from
            // createView avoids a second copy stacked in the container.
            Fragment restored = fragmentManager.findFragmentByTag(tag);
            if (restored instanceof BaseFragment) {
                fragments.set(i, (BaseFragment) restored);
            } else {
                // commitAllowingStateLoss avoids the exception a plain commit throws once state is
                // saved; the cost is that this transaction can be lost if state is saved first.
                fragmentManager.beginTransaction().add(R.id.main_fragment_container, fragments.get(i), tag).commitAllowingStateLoss();
            }
        }
        // The home page is shown, every other page hidden and the TabView selection set to match,
        // each change in its own transaction.
        fragmentManager.beginTransaction().show(fragments.get(0)).commitAllowingStateLoss();
        for (int i = 1; i < fragments.size(); i++) {
            fragmentManager.beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
        }
        tabView.curSelected(0);
        // The listener is registered before WakeUpInit, so a link result for the launch intent
        // already reaches routeWakeUp.
        OpenInstallController.getIntance().setOnOpenResultListener(info -> routeWakeUp(info));
        OpenInstallController.getIntance().WakeUpInit(getIntent());
        // Both requests need a logged-in user, and a result that is not ok is dropped without a
        // message.
        if (AccountController.getInstance().isLogin()) {
            AppApplication.apiClient.httpTIMUsersig(result -> {
                if (result.isOk()) {
                    AccountController.getInstance().setUserSig(((TimUserSigBean) result.getData()).getUserSig());
                }
            });
            AppApplication.apiClient.getHomeTip(result -> {
                if (result.isOk()) {
                    showHomeTip((HomeTipsBean) result.getData());
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new link, it arrives here; setIntent makes later
        // getIntent() calls return this intent rather than the launch one.
        setIntent(intent);
        OpenInstallController.getIntance().WakeUpNewIntent(intent);
    }

    /** Opens the page a shared link names (WXShareController.PageType), with the link's pageNo. */
    public void routeWakeUp(OpenInstallInfo info) {
        int pageType;
        int pageNo;
        try {
            // pageType falls back to -1 and pageNo to 0 when the keys are absent.
            JSONObject data = new JSONObject(info.getAppData().getData());
            pageType = data.optInt("pageType", -1);
            pageNo = data.optInt("pageNo");
        } catch (JSONException | NullPointerException e) {
            return;
        }
        // Each target reads a different key: courseNo, homeViewNo or goodsNo as an int, and
        // orderNo as a String.
        Bundle bundle = new Bundle();
        if (pageType == WXShareController.PageType.RECODERCOURSEDETAIL.getId()
                || pageType == WXShareController.PageType.LIVECOURSEDETAIL.getId()) {
            bundle.putInt("courseNo", pageNo);
            startPage(new CourseDetailActivity(), bundle);
        } else if (pageType == WXShareController.PageType.MATERIALLIST.getId()) {
            bundle.putInt("homeViewNo", pageNo);
            startPage(new MaterialListActivity(), bundle);
        } else if (pageType == WXShareController.PageType.MATERIALDETAIL.getId()) {
            bundle.putInt("goodsNo", pageNo);
            startPage(new MaterialDetailActivity(), bundle);
        } else if (pageType == WXShareController.PageType.QUESTIONLEVELONE.getId()) {
            startPage(new QuestionBankActivity());
        } else if (pageType == WXShareController.PageType.MOCKTESTLIST.getId()
                || pageType == WXShareController.PageType.GROUPCOURSE.getId()) {
            // These two pages need an account, so a logged-out user is sent into the one-key login
            // flow instead of the target page.
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(this);
            } else if (pageType == WXShareController.PageType.MOCKTESTLIST.getId()) {
                startPage(new MockTestActivity());
            } else {
                // orderNo is passed as a String here and in showHomeTip, so pageNo 1024 becomes
                // "1024".
                bundle.putString("orderNo", String.valueOf(pageNo));
                startPage(new GroupCourseActivity(), bundle);
            }
        }
    }

    /** The order reminder: unpaid orders lead to My Orders, an open group buy to its page. */
    public void showHomeTip(HomeTipsBean tips) {
        // Unpaid orders take priority. With 2 unpaid orders and 1 open group order, only the
        // unpaid message shows and OK opens My Orders. target receives orderNo only in the group
        // branch, and onOkClick uses that key to choose between GroupCourseActivity and
        // MyOrderActivity.
        final Bundle target = new Bundle();
        String desc;
        if (tips.getUnPayOrder() != null && tips.getUnPayOrder().getOrderNum() > 0) {
            desc = "您有" + tips.getUnPayOrder().getOrderNum() + "个订单待支付";
        } else if (tips.getUnGroupOrder() != null && tips.getUnGroupOrder().getOrderNum() > 0) {
            desc = "您有" + tips.getUnGroupOrder().getOrderNum() + "个拼团订单待完成";
            target.putString("orderNo", String.valueOf(tips.getUnGroupOrder().getOrderNo()));
        } else {
            // When both counts are zero or their beans are null, nothing is pending and no dialog
            // is shown.
            return;
        }
        final OrderReminderDialog dialog = new OrderReminderDialog();
        Bundle arguments = new Bundle();
        arguments.putString("desc", desc);
        dialog.setArguments(arguments);
        dialog.setDialogClickListener(new BaseDialogFragment.CusDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onOkClick(String string) {
                dialog.dismiss();
                if (target.containsKey("orderNo")) {
                    startPage(new GroupCourseActivity(), target);
                } else {
                    startPage(new MyOrderActivity());
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "orderReminder");
    }

    /**
     * Out-of-range indexes are ignored. The chosen page is shown, and onVisible() called, only if
     * it is not already visible, so re-tapping the current tab does not fire onVisible again. All
     * other pages are hidden on every call.
     */
    public void showFragment(int index) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        currentPosition = index;
        BaseFragment fragment = fragments.get(index);
        if (!fragment.isVisible()) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            fragment.onVisible();
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (i != index) {
                fragmentManager.beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
            }
        }
    }
}
