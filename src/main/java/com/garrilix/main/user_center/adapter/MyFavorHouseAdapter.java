/*
 * Lists favorited houses, each row drawn by a house list view plus a favor icon. Tapping the icon
 * reports the row's live adapter position to the registered listener, and the host can later drop
 * a house by its id through removeHouse, which removes it from dataList and notifies RecyclerView
 * of the removal.
 */
package com.garrilix.main.user_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.databinding.ItemHolderFavorHouseBinding;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.house.BaseHouseListBean;

public class MyFavorHouseAdapter extends NBaseBindingAdapter<BaseHouseListBean, MyFavorHouseAdapter.MyFavorHouseHolder> {
    private OnIconClickListener listener;

    Context context;

    public MyFavorHouseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Compares every row's id with houseId; removePosition runs before notifyItemRemoved, so the
     * data no longer holds the row when RecyclerView is told about it.
     */
    public void removeHouse(String houseId){
        for (int i = 0; i < dataList.size(); i++) {
            if(dataList.get(i).getId().equals(houseId)){
                removePosition(i);
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    public void onBindData(MyFavorHouseHolder holder, BaseHouseListBean data, int position) {
        // Reports the row's current adapter position at click time.
        holder.binding.ivFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION is returned while a row is being removed or not yet laid out, and
                // such clicks are dropped.
                if(listener != null && currentPosition != RecyclerView.NO_POSITION){
                    listener.onIconClick(currentPosition);
                }
            }
        });

        // Any state other than HANG sets the icon alpha to 100 and HANG sets 255; both branches
        // are needed because recycled rows keep the last value.
        if(!data.getHouseState().equals("HANG")){
            holder.binding.ivFavor.setAlpha(100);
        } else {
            holder.binding.ivFavor.setAlpha(255);
        }

        holder.binding.houseList.setData(data);
    }

    @Override
    public MyFavorHouseHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new MyFavorHouseHolder(ItemHolderFavorHouseBinding.inflate(LayoutInflater.from(context),parent, false));
    }

    public static class MyFavorHouseHolder extends BaseBindingHolder<ItemHolderFavorHouseBinding> {
        public MyFavorHouseHolder(ViewBinding binding) {
            super(binding);
        }

    }

    public interface OnIconClickListener{
        void onIconClick(int position);
    }

    public void setOnIconClickListener(OnIconClickListener listener){
        this.listener = listener;
    }
}
