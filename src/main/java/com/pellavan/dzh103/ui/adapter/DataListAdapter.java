/*
 * Keeps its own copy of the scenic spots. setData clears and refills it for a first page and
 * redraws everything. addData appends a page and announces only the new range, so existing rows
 * stay in place. Each row loads its cover with Glide, shows the name, shows the VIP tag only for
 * VIP spots, and passes the tapped spot to the listener.
 */
package com.pellavan.dzh103.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.net.common.vo.ScenicSpotVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of scenic spots (cover, name, VIP tag); a tap hands the spot to the listener.
 */
public class DataListAdapter extends RecyclerView.Adapter<DataListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(ScenicSpotVO item);
    }

    private final List<ScenicSpotVO> data = new ArrayList<>();
    private final OnItemClickListener listener;

    public DataListAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the list (first page). */
    public void setData(List<ScenicSpotVO> list) {
        data.clear();
        // The list is copied in, so later changes to the caller's list do not reach the adapter. A
        // null list throws here.
        data.addAll(list);
        notifyDataSetChanged();
    }

    /** Appends a further page. */
    public void addData(List<ScenicSpotVO> list) {
        // For example, with 20 rows and a page of 10, positions 20 to 29 are announced as
        // inserted.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ScenicSpotVO item = data.get(position);
        holder.name.setText(item.getName());
        holder.vip.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
        // Loading into the same view replaces that view's earlier request, so a recycled row does
        // not end up with another spot's cover.
        Glide.with(holder.cover).load(item.getImgUrl()).centerCrop().into(holder.cover);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView vip;

        Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.ivSpotCover);
            name = view.findViewById(R.id.tvSpotName);
            vip = view.findViewById(R.id.tvSpotVip);
        }
    }
}
