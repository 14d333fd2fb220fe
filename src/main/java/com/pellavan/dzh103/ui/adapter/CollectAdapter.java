/*
 * Lists saved places and keeps a selection set for edit mode. In browse mode each row shows
 * navigate and delete actions that go straight to the listener. In edit mode those actions are
 * hidden, a check icon appears, and tapping a row toggles it in the set. getSelectedList,
 * selectAll and exitEditMode read or reset the set. setData clears it, because the old selection
 * may not exist in the new list.
 */
package com.pellavan.dzh103.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.PoiBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Favourites list. In browse mode each row offers route and delete; in edit mode (isEdit) a tap
 * toggles the row's selection.
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.Holder> {
    /**
     * Assigning this field directly does not redraw any rows, so the caller must notify the
     * adapter afterwards. exitEditMode does the reset and the refresh together.
     */
    public boolean isEdit;
    private final Context context;
    private final OnItemListener listener;
    private List<PoiBean> data;
    /**
     * This is a HashSet, so membership depends on PoiBean's equals and hashCode. If those are not
     * overridden, only the same object instances count as selected.
     */
    private final Set<PoiBean> selected = new HashSet<>();

    public interface OnItemListener {
        void onDelete(PoiBean poiBean);

        void onNavigate(PoiBean poiBean);
    }

    public CollectAdapter(Context context, List<PoiBean> data, OnItemListener listener) {
        this.context = context;
        // A null list is replaced with an empty one here and in setData, so data is never null.
        this.data = data == null ? new ArrayList<>() : data;
        this.listener = listener;
    }

    public List<PoiBean> getData() {
        return data;
    }

    public void setData(List<PoiBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * The selected rows, in list order.
     */
    public List<PoiBean> getSelectedList() {
        // Walking data rather than the set keeps the list order; for example, with rows A, B, C
        // and taps on C then A, the result is [A, C].
        List<PoiBean> list = new ArrayList<>();
        for (PoiBean poi : data) {
            if (selected.contains(poi)) {
                list.add(poi);
            }
        }
        return list;
    }

    public void selectAll() {
        selected.addAll(data);
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        isEdit = false;
        selected.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PoiBean poi = data.get(position);
        holder.tvName.setText(poi.getName());
        holder.tvAddress.setText(poi.getAddress());
        holder.imgSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.imgSelect.setImageResource(selected.contains(poi) ? R.mipmap.circle_check_selectr : R.mipmap.circle_check_nor);
        holder.tvNavigate.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        holder.tvDelete.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        holder.tvNavigate.setOnClickListener(v -> listener.onNavigate(poi));
        holder.tvDelete.setOnClickListener(v -> listener.onDelete(poi));
        holder.itemView.setOnClickListener(v -> {
            if (isEdit) {
                // remove returns false when the item was not selected, so one tap adds the item
                // and the next tap removes it.
                if (!selected.remove(poi)) {
                    selected.add(poi);
                }
                // Uses the holder's current position, since the position it was bound with may be
                // stale after rows are inserted or removed.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imgSelect;
        final TextView tvName;
        final TextView tvAddress;
        final TextView tvNavigate;
        final TextView tvDelete;

        Holder(View itemView) {
            super(itemView);
            imgSelect = itemView.findViewById(R.id.imgSelect);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvNavigate = itemView.findViewById(R.id.tvNavigate);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }
}
