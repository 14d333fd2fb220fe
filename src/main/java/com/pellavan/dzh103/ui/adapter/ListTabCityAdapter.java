/*
 * Shows country names as tabs from its own copy of the list and marks one tab as selected by id
 * rather than by position. Because of this, the mark survives a reload that reorders the list. A
 * click only reports the country; the owner decides whether to call setSelectedId, which redraws
 * every tab.
 */
package com.pellavan.dzh103.ui.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.net.common.vo.CountryVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Country tabs; the tab whose id was given to setSelectedId is drawn selected.
 */
public class ListTabCityAdapter extends RecyclerView.Adapter<ListTabCityAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(CountryVO item);
    }

    private final List<CountryVO> data = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * No tab is selected at the start, as long as no country has the id -1.
     */
    private long selectedId = -1L;

    public ListTabCityAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CountryVO> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedId(long id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_tab_city must itself be a TextView, or this cast fails.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CountryVO item = data.get(position);
        // The selected tab gets the selected state, the main colour and bold type; the others get
        // text_66 and normal type. Both branches set every property, so a recycled holder never
        // keeps the look of a tab it showed before.
        boolean selected = item.getId() == selectedId;
        holder.name.setText(item.getName());
        holder.name.setSelected(selected);
        holder.name.setTextColor(ContextCompat.getColor(holder.name.getContext(), selected ? R.color.main : R.color.text_66));
        holder.name.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.name.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView view) {
            super(view);
            name = view;
        }
    }
}
