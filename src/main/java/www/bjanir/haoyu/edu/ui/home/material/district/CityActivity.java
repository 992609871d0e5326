/*
 * Middle step of the address picker. It takes the entity ProvinceActivity sent, requests the
 * cities of the chosen province and lists them. Tapping a city writes it onto the entity and
 * forwards the entity to AreaActivity under the same "transfer" key. Its layout and flow match the
 * other two screens: createView builds the list and starts the request, setData fills the adapter,
 * and onError defers to the base class.
 */
package www.bjanir.haoyu.edu.ui.home.material.district;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.CityAdapter;
import app.view.widget.DividerItemDecoration;
import app.home.material.district.DistrictPresenter;

import java.util.List;

import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.LocalAddressEntity;
import www.bjanir.haoyu.edu.bean.SelectProvinceList;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.item.CityItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class CityActivity extends BaseActivity implements DistrictView {

    public DistrictPresenter presenter;
    public CityAdapter adapter;
    public List<SelectProvinceList> provinces;
    public LocalAddressEntity addressEntity;
    public Context context;

    /**
     * Writes the chosen city onto the same entity object read from the bundle in createView, then
     * passes it on. Complete stays false because no area has been picked yet.
     */
    public BaseRecycleAdapter.OnItemClickListener<SelectProvinceList, CityItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<SelectProvinceList, CityItem>() {
        @Override
        public void onClick(SelectProvinceList entity, int position, CityItem viewHolder) {
            Bundle transfer = new Bundle();
            addressEntity.setCityId(entity.getCityID());
            addressEntity.setCityName(entity.getCityName());
            // Resetting complete here also covers an entity that was marked complete by an earlier
            // pass through the picker.
            addressEntity.setComplete(false);

            transfer.putSerializable("transfer", addressEntity);
            startPage(new AreaActivity(), transfer);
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

        adapter = new CityAdapter(context);
        adapter.setOnItemClickListener(itemClickListener);

        presenter = new DistrictPresenter(this, null);

        // A request is made only when a bundle is present: code 2 with the province id picked on
        // the previous screen.
        Bundle bundle = getBundle();
        if (bundle != null) {
            addressEntity = (LocalAddressEntity) bundle.getSerializable("transfer");
            String provinceId = addressEntity.getProvinceId();
            presenter.district(2, provinceId);
        }

        // The adapter field already exists before the request starts, so setData can fill it
        // whenever the result arrives.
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
        // An unchecked cast to the presenter's result type. Null or empty lists are ignored,
        // leaving the current rows, initially none, in place.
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
