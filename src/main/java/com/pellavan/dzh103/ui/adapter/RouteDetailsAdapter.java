/*
 * Numbers a list of guide strings as drive steps, giving every row the drive mark colour.
 * StepHolder defined here is also the row holder that BusDetailsAdapter and WalkDetailsAdapter use
 * for the same item_route_step layout.
 */
package com.pellavan.dzh103.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hbtf.vrswgqdtdh.R;

import java.util.List;

/**
 * The guide texts of a drive route, one row each, numbered from 1.
 */
public class RouteDetailsAdapter extends RecyclerView.Adapter<RouteDetailsAdapter.StepHolder> {
    private final Context context;
    private List<String> dataList;

    public RouteDetailsAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /** The caller notifies the change. */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StepHolder(LayoutInflater.from(context).inflate(R.layout.item_route_step, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StepHolder holder, int position) {
        holder.mark.setBackgroundResource(R.color.route_step_drive);
        // Numbering starts at 1; for example, "Turn left" at position 2 is shown as "3. Turn
        // left".
        holder.text.setText((position + 1) + ". " + dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or from setDataList, shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    /** One row of item_route_step: a coloured mark and the step text. */
    public static class StepHolder extends RecyclerView.ViewHolder {
        public final View mark;
        public final TextView text;

        public StepHolder(@NonNull View itemView) {
            super(itemView);
            mark = itemView.findViewById(R.id.step_mark);
            text = itemView.findViewById(R.id.step_text);
        }
    }
}
