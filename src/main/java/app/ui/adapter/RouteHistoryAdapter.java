/*
 * Lists past routes as pairs of start and end names. A tap on the row reports the entry for reuse,
 * and the close icon reports it for deletion, both through the one OnRouteHistoryListener set
 * after construction. With no listener set, both taps are ignored. Despite its name, the setter's
 * listener receives both events.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.RouteHistoryBean;

import java.util.List;

public class RouteHistoryAdapter extends BaseListAdapter<RouteHistoryBean> {
    public OnRouteHistoryListener listener;

    public RouteHistoryAdapter(Context context, List<RouteHistoryBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_route_history, parent, false);
        }

        LinearLayout itemView = ViewHolder.findView(convertView, R.id.itemView);
        TextView tvStart = ViewHolder.findView(convertView, R.id.text_start);
        TextView tvEnd = ViewHolder.findView(convertView, R.id.text_end);
        ImageView ivClose = ViewHolder.findView(convertView, R.id.btn_close);

        // The item is captured here, so both click handlers report the entry bound at this time,
        // even if the list changes before the tap.
        RouteHistoryBean item = getItems().get(position);

        tvStart.setText(item.getNameStart());
        tvEnd.setText(item.getNameEnd());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onHistoryItemClick(item);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRouteHistoryDelete(item);
                }
            }
        });
        return convertView;
    }

    /**
     * One field serves both the item-click and the delete callbacks. Setting it replaces any
     * earlier listener.
     */
    public void setOnRouteHistoryDeleteListener(OnRouteHistoryListener listener) {
        this.listener = listener;
    }

    public interface OnRouteHistoryListener {
        void onHistoryItemClick(RouteHistoryBean item);
        void onRouteHistoryDelete(RouteHistoryBean item);
    }
}
