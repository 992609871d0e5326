/*
 * Shows a list of hot cities as name cells that share one layout and one holder type, and passes a
 * tapped city to an optional click listener. CityListAdapter builds it inside its hot row, lays it
 * out in a three-column grid and forwards its taps outward.
 */
package app.city.select;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.city.model.CityBean;

import com.cretin.tools.cityselect.R;
import com.cretin.tools.cityselect.callback.OnItemClickListener;

import java.util.List;

public class HotCityAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public  Context context;

    public OnItemClickListener itemClickListener;

    public List<CityBean> cities;

    public HotCityAdapter(Context context, List<CityBean> cities) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, so onBindViewHolder never runs against it.
        return cities != null ? cities.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CityBean cityBean = cities.get(position);

        CityTextViewHolder cityTextViewHolder = (CityTextViewHolder) holder;
        cityTextViewHolder.cityText.setText(cityBean.getCityName());

        // The tapped city is read from cities at the bound position when clicked; with no listener
        // set, a tap does nothing.
        cityTextViewHolder.cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(cities.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every cell uses the same layout and holder.
        View v = LayoutInflater.from(context).inflate(R.layout.item_layout_hot_city,parent,false);
        return new CityTextViewHolder(v);
    }

    public void  setItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public class CityTextViewHolder extends RecyclerView.ViewHolder {

        public TextView cityText;

        public CityTextViewHolder(View itemView) {
            super(itemView);
            cityText = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }

}
