/*
 * Last screen of a three-step address picker. It receives a partly filled address entity under the
 * "transfer" key and asks DistrictPresenter for the areas under the chosen city. The presenter
 * reports back through setData, which fills the adapter, or through onError, which hands the
 * status to the base class. Tapping an area completes the entity, saves it as JSON through
 * AccountController, posts a notification and opens the modify or add address page, depending on
 * the entity's modify flag.
 */
package www.bjanir.haoyu.edu.ui.home.material.district;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import app.base.common.LayoutParamsFactory;
import app.home.material.district.DistrictPresenter;
import app.list.adapter.AreaAdapter;
import app.view.widget.DividerItemDecoration;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.base.NotificationController;
import www.bjanir.haoyu.edu.bean.LocalAddressEntity;
import www.bjanir.haoyu.edu.bean.SelectProvinceList;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.home.material.address.AddAddressActivity;
import www.bjanir.haoyu.edu.ui.home.material.address.ModifyAddressActivity;
import www.bjanir.haoyu.edu.ui.item.AreaItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class AreaActivity extends BaseActivity implements DistrictView {

    public DistrictPresenter presenter;
    public AreaAdapter adapter;
    public List<SelectProvinceList> provinces;
    public LocalAddressEntity addressEntity;
    public Context context;

    /**
     * Edits, in place, the entity read from the bundle in createView, so the bundle must have been
     * present. The whole object is then serialised, including the province and city fields set on
     * earlier screens.
     */
    public BaseRecycleAdapter.OnItemClickListener<SelectProvinceList, AreaItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<SelectProvinceList, AreaItem>() {
        @Override
        public void onClick(SelectProvinceList entity, int position, AreaItem viewHolder) {
            addressEntity.setAreaId(entity.getAreaID());
            addressEntity.setAreaName(entity.getAreaName());
            // Only this screen sets complete to true; the province and city screens set it to
            // false.
            addressEntity.setComplete(true);

            Gson gson = new Gson();
            // The saved JSON is the only place the finished address goes, because the pages
            // started below get no bundle.
            AccountController.getInstance().setAddress(gson.toJson(addressEntity));

            LogUtil.error("AreaActivity","-transfer.isModify()-"+addressEntity.isModify());

            // The modify flag comes from whoever started the picker. Each branch posts its own
            // notification before opening its page.
            if(addressEntity.isModify()){
                NotificationController.getInstance().postNotification(NotificationController.l);
                startPage(new ModifyAddressActivity());
            }else{
                NotificationController.getInstance().postNotification(NotificationController.k);
                startPage(new AddAddressActivity());
            }
        }
    };

    @Override
    public View createView() {
        context = this;

        FrameLayout frameLayout = new FrameLayout(context);
        RecyclerView recyclerView = new MRecyclerView(context);

        frameLayout.addView(recyclerView, LayoutParamsFactory.createFrame(-1, -1.0f));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, AndroidUtilities.dp(1.0f), 0xfff0f0f0));
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AreaAdapter(context);
        adapter.setOnItemClickListener(itemClickListener);

        // The presenter calls back into this activity through DistrictView's setData and onError.
        presenter = new DistrictPresenter(this, null);

        // Without a bundle no request is made and the list stays empty. With one, the city id
        // chosen on the previous screen is sent with code 3; the province screen sends 1 and the
        // city screen sends 2.
        Bundle bundle = getBundle();
        if (bundle != null) {
            addressEntity = (LocalAddressEntity) bundle.getSerializable("transfer");
            String cityId = addressEntity.getCityId();
            presenter.district(3, cityId);
        }

        recyclerView.setAdapter(adapter);

        addActivityList(this);

        return frameLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setData(Object data) {
        // This unchecked cast requires the presenter to deliver a List of SelectProvinceList. A
        // null or empty result is ignored, so whatever rows the adapter already holds stay on
        // screen.
        provinces = (List<SelectProvinceList>) data;
        if (provinces != null && provinces.size() > 0) {
            adapter.setList(provinces);
        }
    }

    @Override
    public void onError(int status) {
        handlerError(status);

    }

    @Override
    public String setTitle() {
        return "地区选择";
    }
}
