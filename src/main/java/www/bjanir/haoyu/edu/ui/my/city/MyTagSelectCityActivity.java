/*
 * createView builds a hint above a city list and reads the bundle. startInitData then asks
 * MyCityPresenter for the city groups, which come back through setData and are shown as one flat
 * list. Tapping a row calls saveCity, which sends the city id and the item numbers to the server
 * and, on success, closes the screens.
 */
package www.bjanir.haoyu.edu.ui.my.city;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.MyCityListAdapter;
import app.presenter.city.MyCityPresenter;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.CityListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.item.MyCityListItem;
import www.bjanir.haoyu.edu.ui.my.tag.MyTagActivity;

/**
 * Second step of 报考项目: pick the city one lives in. A tap saves the city together with the exam
 * items chosen on MyTagActivity (bundle "selectItemNo", e.g. "3,7"), then closes both screens.
 */
public class MyTagSelectCityActivity extends BaseActivity implements MyCityListView {

    public static final String TAG = MyTagSelectCityActivity.class.getSimpleName();
    public MyCityPresenter presenter;
    public RecyclerView recyclerView;
    public MyCityListAdapter adapter;
    /**
     * Stays empty when the bundle has no "selectItemNo", and is then sent as an empty string.
     */
    public String selectItemNo = "";

    @Override
    public String setTitle() {
        return "常在城市";
    }

    @Override
    public View createView() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xfff0f0f0);

        TextView hintView = new TextView(mContext);
        hintView.setText("请选择您的常在城市");
        hintView.setTextSize(14);
        hintView.setTextColor(0xff999999);
        layout.addView(hintView, LayoutParamsFactory.createLinear(-2, -2, 15F, 12F, 15F, 12F));

        recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyCityListAdapter(mContext);
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener<CityListBean.CityList, MyCityListItem>() {
            @Override
            public void onClick(CityListBean.CityList city, int position, MyCityListItem view) {
                // The row's position and view are not needed; only the tapped city is saved.
                saveCity(city);
            }
        });
        recyclerView.setAdapter(adapter);
        layout.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -1));

        Bundle bundle = getBundle();
        if (bundle != null && bundle.getString("selectItemNo") != null) {
            selectItemNo = bundle.getString("selectItemNo");
        }
        // The presenter is built here, so startInitData relies on createView having run first; the
        // second argument is passed as null.
        presenter = new MyCityPresenter(this, null);
        return layout;
    }

    @Override
    public void startInitData() {
        presenter.httpCityList();
    }

    public void saveCity(CityListBean.CityList city) {
        // The loading dialog stays up until the server answers; dissLoading runs first on every
        // response, success or not.
        showLoading("请稍等...");
        // The city id goes as a string next to the comma-separated item numbers.
        AppApplication.apiClient.saveUserPortrait(String.valueOf(city.getCityID()), selectItemNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                dissLoading();
                if (result.isOk()) {
                    showToast("保存成功");
                    AccountController.getInstance().setUserTag(false);
                    // MyTagActivity registers itself in baseActivityList so it can be closed here.
                    for (AppCompatActivity activity : baseActivityList) {
                        if (activity instanceof MyTagActivity) {
                            activity.finish();
                        }
                    }
                    // This screen finishes last, after the loop has asked every MyTagActivity in
                    // baseActivityList to finish.
                    finish();
                } else if (!handlerError(result.getstatus())) {
                    showToast(result.getMessage() == null ? "保存失败" : result.getMessage());
                }
            }
        });
    }

    @Override
    public void setData(Object data) {
        // Groups {firstName, cityList} are flattened into one list of cities.
        List<CityListBean> groups = (List<CityListBean>) data;
        List<CityListBean.CityList> cities = new ArrayList<>();
        if (groups != null) {
            for (CityListBean group : groups) {
                if (group.getCityList() != null) {
                    // Two groups with 3 and 2 cities give 5 rows in server order. A null result or
                    // a group with no city list adds nothing, and the adapter is still reset.
                    cities.addAll(group.getCityList());
                }
            }
        }
        adapter.setList(cities);
    }

    @Override
    public void onError(int code) {
        LogUtil.error(TAG, "-onError->" + code);
        // An error is only logged and passed to handlerError; the list keeps whatever it showed
        // before.
        handlerError(code);
    }
}
