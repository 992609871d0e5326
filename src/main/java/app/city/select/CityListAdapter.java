/*
 * Feeds a RecyclerView from one list of CityBean rows, where each bean's own getType value picks
 * one of three row kinds: a plain city name, a current-location row with a retry control, or a
 * block holding a nested three-column grid of hot cities. getItemViewType reads that type,
 * onCreateViewHolder inflates the matching layout into one of the inner holders, and
 * onBindViewHolder casts back and fills it. Taps on plain rows and on hot-grid cells both go to
 * the shared itemClickListener, while the retry control goes to locationListener. The hot-city
 * list is held apart from cities and must be set with bindHotCity before the hot row binds, or
 * that row stays unfilled.
 */
package app.city.select;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.city.model.CityBean;

import com.cretin.tools.cityselect.R;
import com.cretin.tools.cityselect.callback.OnItemClickListener;
import com.cretin.tools.cityselect.callback.OnLocationListener;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.BaseViewHolder>{
    /**
     * These values must match what CityBean.getType returns, because the bean's type is used
     * directly as the RecyclerView view type.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_LOCATION = 1;
    private static final int TYPE_HOT = 2;

    /**
     * Drives both the row count and each row's kind; a null list shows no rows, so the type and
     * bind lookups are never reached.
     */
    public List<CityBean> cities;
    /**
     * Only used inside the TYPE_HOT row and not counted in getItemCount, so the hot block appears
     * only where cities holds a bean of that type.
     */
    public List<CityBean> hotCities;
    public OnItemClickListener itemClickListener;
    public OnLocationListener locationListener;
    public Context context;

    public CityListAdapter(Context context, List<CityBean> cities) {
        this.cities = cities;
        this.context = context;
    }

    public void bindHotCity(List<CityBean> hotCities) {
        this.hotCities = hotCities;
    }

    @Override
    public int getItemCount() {
        return cities != null ? cities.size() : 0;
    }

    /**
     * Returns the bean's stored type unchanged; for example a bean with type 1 makes
     * onCreateViewHolder inflate the current-city layout.
     */
    @Override
    public int getItemViewType(int position) {
        CityBean cityBean = cities.get(position);
        return cityBean.getType();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        CityBean cityBean = cities.get(position);

        if (cityBean.getType() == TYPE_NORMAL) {
            final NormalCityViewHolder normalViewHolder = (NormalCityViewHolder) holder;
            normalViewHolder.cityText.setText(cityBean.getCityName());

            // The click handler reads cities at the captured position when tapped, so it reports
            // whatever bean sits at that index at click time.
            normalViewHolder.cityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(cities.get(position));
                    }
                }
            });

        } else if(cityBean.getType() == TYPE_LOCATION){
            CurrentCityViewHolder currentCityViewHolder = (CurrentCityViewHolder) holder;

            currentCityViewHolder.currentCityText.setText(cityBean.getCityName());
            // Each bind resets the label to the retry text, replacing the locating text that an
            // earlier tap may have set.
            currentCityViewHolder.retryText.setText(context.getResources().getString(R.string.str_retry_location));

            currentCityViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label switches to the locating text before the callback, so the row
                    // shows progress even when no listener is set.
                    currentCityViewHolder.retryText.setText(context.getResources().getString(R.string.str_is_location));
                    if (locationListener != null) {
                        locationListener.onLocation();
                    }
                }
            });

        } else if(cityBean.getType() == TYPE_HOT) {
            // With no hot list bound yet, the holder keeps its inflated grid with no layout
            // manager or adapter.
            if (hotCities != null) {
                // A fresh inner adapter and three-column GridLayoutManager are built on every bind
                // of this row.
                HotCityAdapter adapter = new HotCityAdapter(context,hotCities);
                HotCityViewHolder hotCityViewHolder = (HotCityViewHolder) holder;
                hotCityViewHolder.hotCityRecycler.setLayoutManager(new GridLayoutManager(context,3));
                // Forwards hot-city taps to the outer itemClickListener, read at tap time, so a
                // listener set after binding still receives them.
                adapter.setItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(CityBean cityBean) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(cityBean);
                        }
                    }
                });
                hotCityViewHolder.hotCityRecycler.setAdapter(adapter);
            }
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == TYPE_NORMAL) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_normal, parent, false);
            return  new  NormalCityViewHolder(itemView);
        } else if(viewType == TYPE_LOCATION) {
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_current_city, parent, false);
            return new CurrentCityViewHolder(itemView);
        } else if(viewType == TYPE_HOT) {
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_hot_view, parent, false);
            return new HotCityViewHolder(itemView);
        }
        return new NormalCityViewHolder(itemView);
    }

    public void  setItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setLocationListener(OnLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * Shared base type so one adapter can return any of the three holders; binding casts back to
     * the concrete holder by the bean's type.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Each holder looks up its views once when created, so binding only sets text and listeners.
     */
    public class NormalCityViewHolder extends BaseViewHolder {

        public TextView cityText;

        public NormalCityViewHolder(View itemView) {
            super(itemView);
            cityText = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }

    public class CurrentCityViewHolder extends BaseViewHolder {
        public TextView currentCityText;
        public TextView retryText;
        public CurrentCityViewHolder(View itemView) {
            super(itemView);
            currentCityText = (TextView) itemView.findViewById(R.id.tv_current_city);
            retryText       = (TextView) itemView.findViewById(R.id.tv_retry_location);
        }
    }

    public class HotCityViewHolder extends BaseViewHolder {
        public RecyclerView hotCityRecycler;
        public HotCityViewHolder(View itemView) {
            super(itemView);
            hotCityRecycler = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
