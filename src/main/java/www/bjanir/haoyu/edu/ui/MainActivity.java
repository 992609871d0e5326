package www.bjanir.haoyu.edu.ui;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.common.LayoutParamsFactory;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.ui.component.TabView;

/**
 * The main screen: the four top-level pages (首页 / 学习 / 圈子 / 我的) stacked in one container
 * above the bottom TabView; a tab tap shows its page and hides the others.
 */
public class MainActivity extends BaseActivity {

    public TabView tabView;
    public List<BaseFragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;
    public int currentPosition;

    @Override
    public boolean showDarkStatus() {
        return false;
    }

    @Override
    public View createView() {
        actionBarView.titleBarIsShow(false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.main_fragment_container);
        layout.addView(container, LayoutParamsFactory.createLinear(-1, 0, 1f));
        tabView = new TabView(this);
        layout.addView(tabView, LayoutParamsFactory.createLinear(-1, 50));
        tabView.setOnItemClickListener(position -> showFragment(position));
        return layout;
    }

    @Override
    public void startInitData() {
        if (fragmentManager != null) {
            return;
        }
        fragmentManager = getSupportFragmentManager();
        for (BaseFragment fragment : fragments) {
            fragmentManager.beginTransaction().add(R.id.main_fragment_container, fragment).commitAllowingStateLoss();
        }
        for (int i = 1; i < fragments.size(); i++) {
            fragmentManager.beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
        }
        tabView.curSelected(0);
    }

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
