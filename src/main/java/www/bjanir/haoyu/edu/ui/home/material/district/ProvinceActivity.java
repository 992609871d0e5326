/*
 * First step of the address picker. It requests the top-level list with code 1 and an empty id as
 * soon as the view is built, then shows the results. Tapping a province records it on the entity
 * taken from the bundle and opens CityActivity, passing the entity on under the "transfer" key.
 * Unlike the city and area screens, the request here does not depend on the bundle.
 */
package www.bjanir.haoyu.edu.ui.home.material.district;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.ProvinceAdapter;
import app.view.widget.DividerItemDecoration;
import app.home.material.district.DistrictPresenter;

import java.util.List;

import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.LocalAddressEntity;
import www.bjanir.haoyu.edu.bean.SelectProvinceList;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.item.ProvinceItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ProvinceActivity extends BaseActivity implements DistrictView {

    public DistrictPresenter presenter;
    public ProvinceAdapter adapter;
    public List<SelectProvinceList> provinces;
    public Context context;
    public LocalAddressEntity addressEntity;

    /**
     * Writes the province onto the entity read in createView and hands it to CityActivity under
     * the key that screen reads. Complete is cleared, since city and area are still missing.
     */
    public BaseRecycleAdapter.OnItemClickListener<SelectProvinceList, ProvinceItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<SelectProvinceList, ProvinceItem>() {
        @Override
        public void onClick(SelectProvinceList entity, int position, ProvinceItem viewHolder) {
            Bundle transfer = new Bundle();
            addressEntity.setProvinceId(entity.getProvinceID());
            addressEntity.setProvinceName(entity.getProvinceName());
            addressEntity.setComplete(false);

            transfer.putSerializable("transfer", addressEntity);
            startPage(new CityActivity(), transfer);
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

        adapter = new ProvinceAdapter(context);
        adapter.setOnItemClickListener(itemClickListener);

        presenter = new DistrictPresenter(this, null);
        // The request is started before the bundle is read. Results only need the adapter, which
        // already exists at this point.
        presenter.district(1, "");

        recyclerView.setAdapter(adapter);

        // This is the only place the entity is set. The click handler relies on it.
        Bundle bundle = getBundle();
        if(bundle != null){
            addressEntity = (LocalAddressEntity) bundle.getSerializable("transfer");
        }

        addActivityList(this);

        return frameLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setData(Object data) {
        // Same handling as the other picker screens: an unchecked cast, and null or empty lists
        // leave the adapter unchanged.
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
