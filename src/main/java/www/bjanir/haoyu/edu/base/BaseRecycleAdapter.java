/*
 * Generic RecyclerView adapter where T is the item type and V the cell view type. Subclasses
 * supply a new cell in setViewCell, fill it in setData and attach events in setListener. Items
 * live in objectList: setList replaces them, addList appends, and clear empties the list, each
 * followed by a full notifyDataSetChanged. Every view type gets the same kind of cell.
 */
package www.bjanir.haoyu.edu.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleAdapter<T,V> extends RecyclerView.Adapter<BaseRecycleAdapter.CellHolder> {

    public Context mContext;
    public List<T> objectList;

    public BaseRecycleAdapter(Context context){
        mContext = context;
        objectList = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseRecycleAdapter.CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        V v = setViewCell();
        // setViewCell must return a View; V is unchecked, so any other type fails here with a
        // ClassCastException.
        return new CellHolder((View) v);
    }

    public void setList(List<T> list){
        if(null != list){
            // A null list is ignored and the current items stay.
            if(null != objectList && objectList.size() > 0)objectList.clear();
            objectList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addList(List<T> list){
        if(null != list){
            objectList.addAll(list);
            notifyDataSetChanged();
        }
    }
    @Override
    public void onBindViewHolder(@NonNull BaseRecycleAdapter.CellHolder holder, int position) {
        setIsRecyclable(holder);
        if(null != holder){
            holder.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return objectList.size() == 0 ? 0 : objectList.size();
    }

    public List<T> getObjectList() {
        if(null == objectList)objectList = new ArrayList<>();
        return objectList;
    }

    public class CellHolder extends RecyclerView.ViewHolder{

        public final View cellView;

        public CellHolder(View itemView) {
            super(itemView);
            cellView = itemView;
        }

        public void setData(int position){
            // A position past the end is skipped without binding, so the cell keeps its previous
            // content.
            if(objectList.size() <= position)return;
            T t = objectList.get(position);
            // setData runs before setListener on each bind, so listeners are attached to an
            // already filled cell.
            BaseRecycleAdapter.this.setData(t,(V)cellView,position);
            setListener((V)cellView,t,position);
        }
    }

    /**
     * Override to keep holders out of recycling; by default they stay recyclable.
     */
    public void setIsRecyclable(CellHolder holder){
        holder.setIsRecyclable(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void clear() {
         if(null != objectList){
             objectList.clear();
             notifyDataSetChanged();
         }
    }

    public interface OnItemClickListener<T,V>{
        void onClick(T t,int position,V v);
    }

    public OnItemClickListener onItemClickListener;

    public abstract void setData(T t,V v,int position);
    public abstract void setListener(V v,T t,int position);
    public abstract V setViewCell();


}
