/*
 * Shows a walk path step by step, reusing RouteDetailsAdapter.StepHolder. Each row's kind depends
 * on its position, not its content: the first row is the start, the last row is the end, and only
 * the rows in between show their step's instruction.
 */
package com.pellavan.dzh103.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.route.WalkStep;
import com.hbtf.vrswgqdtdh.R;

import java.util.List;

/**
 * The steps of a walk path. The first and last entries are empty steps the caller adds; they show
 * as the start and end rows.
 */
public class WalkDetailsAdapter extends RecyclerView.Adapter<RouteDetailsAdapter.StepHolder> {
    private final Context context;
    private List<WalkStep> dataList;

    public WalkDetailsAdapter(Context context, List<WalkStep> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setDataList(List<WalkStep> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RouteDetailsAdapter.StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RouteDetailsAdapter.StepHolder(LayoutInflater.from(context).inflate(R.layout.item_route_step, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RouteDetailsAdapter.StepHolder holder, int position) {
        if (position == 0) {
            holder.mark.setBackgroundResource(R.color.route_step_start);
            holder.text.setText(R.string.route_start);
        } else if (position == getItemCount() - 1) {
            holder.mark.setBackgroundResource(R.color.route_step_end);
            holder.text.setText(R.string.route_end);
        } else {
            holder.mark.setBackgroundResource(R.color.route_step_walk);
            // The WalkStep at position 0 and at the last position is never read, so those two
            // entries may carry no instruction.
            holder.text.setText(dataList.get(position).getInstruction());
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
