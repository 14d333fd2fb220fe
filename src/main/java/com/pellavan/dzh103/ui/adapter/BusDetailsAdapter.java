/*
 * Binds SchemeBusStep items to the shared step-row layout, reusing RouteDetailsAdapter.StepHolder.
 * Each row is classified by the item's own flags, and its text comes from string resources filled
 * with values from the AMap BusStep the item wraps. Start and end rows read nothing from that
 * step. Any item that is not start, end, walk, bus or railway is drawn as taxi.
 */
package com.pellavan.dzh103.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.SchemeBusStep;

import java.util.List;

import common.map.app.util.route.BusPathUtils;

/**
 * The rows of a bus plan: start, then each walk, bus, railway or taxi part, then end; each kind
 * has its own mark colour.
 */
public class BusDetailsAdapter extends RecyclerView.Adapter<RouteDetailsAdapter.StepHolder> {
    private final Context context;
    private List<SchemeBusStep> data;

    public BusDetailsAdapter(Context context, List<SchemeBusStep> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<SchemeBusStep> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RouteDetailsAdapter.StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RouteDetailsAdapter.StepHolder(LayoutInflater.from(context).inflate(R.layout.item_route_step, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RouteDetailsAdapter.StepHolder holder, int position) {
        SchemeBusStep item = data.get(position);
        BusStep step = item.getBusStep();
        // The flags are tested in this order, so an item flagged as more than one kind shows as
        // the first kind that matches.
        if (item.isStart()) {
            holder.mark.setBackgroundResource(R.color.route_step_start);
            holder.text.setText(R.string.route_start);
        } else if (item.isEnd()) {
            holder.mark.setBackgroundResource(R.color.route_step_end);
            holder.text.setText(R.string.route_end);
        } else if (item.isWalk()) {
            holder.mark.setBackgroundResource(R.color.route_step_walk);
            // The walk distance is cast to int before formatting, which drops any fraction; for
            // example, 352.8 becomes 352.
            holder.text.setText(context.getString(R.string.route_walk, BusPathUtils.formatDistance((int) step.getWalk().getDistance())));
        } else if (item.isBus()) {
            RouteBusLineItem line = step.getBusLine();
            holder.mark.setBackgroundResource(R.color.route_step_bus);
            // The count shown is getPassStationNum plus one; for example, a value of 3 is shown as
            // 4.
            holder.text.setText(context.getString(R.string.route_bus, line.getBusLineName(),
                    line.getDepartureBusStation().getBusStationName(), line.getArrivalBusStation().getBusStationName(),
                    line.getPassStationNum() + 1));
        } else if (item.isRailway()) {
            holder.mark.setBackgroundResource(R.color.route_step_railway);
            holder.text.setText(context.getString(R.string.route_railway, step.getRailway().getName()));
        } else {
            holder.mark.setBackgroundResource(R.color.route_step_taxi);
            holder.text.setText(R.string.route_taxi);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }
}
