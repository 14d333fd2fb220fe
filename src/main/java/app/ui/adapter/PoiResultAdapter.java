/*
 * Lists POI search results. Each row shows the name, address chips and, for anything that is not a
 * bus or subway line, the straight-line distance from the application's currentPoi. The origin
 * passed in only decides whether that distance is wrapped in brackets. A tap on the row passes the
 * PoiBean to the listener set through setOnSelectPoiListener, and with no listener set the tap
 * does nothing.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.MyApplication;
import com.pellavan.dzh103.model.PoiBean;
import com.pellavan.dzh103.model.TypePoi;
import com.pellavan.dzh103.view.WarpLinearLayout;

import common.util.DimenUtils;

import java.util.List;

public class PoiResultAdapter extends BaseListAdapter<PoiBean> {
    public PoiBean origin;
    public OnPoiSelectListener listener;

    /**
     * Only origin is kept. The distance is measured from currentPoi in both display branches,
     * never from origin.
     */
    public PoiResultAdapter(Context context, List<PoiBean> items, boolean isOriginPoi, PoiBean origin) {
        super(context, items);

        this.origin = origin;
    }

    private void onEndClicked(PoiBean item, View view) {
        if (listener != null) {
            listener.setPoiEnd(item);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched before inflation, so an out-of-range position throws before any view work.
        final PoiBean item = getItems().get(position);

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_result, parent, false);
        }

        WarpLinearLayout llContainer = ViewHolder.findView(convertView, R.id.oneLineContainer);
        TextView tvName = ViewHolder.findView(convertView, R.id.text_name);
        RelativeLayout itemRel = ViewHolder.findView(convertView, R.id.rootSearchHistory);
        TextView tvInfo = ViewHolder.findView(convertView, R.id.text_info);

        // This branch reads currentPoi without a null check, so currentPoi must be set whenever
        // origin is non-null and the result is not a line.
        if (origin != null && (item.getTypePoi() != TypePoi.BUS_LINE && item.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            // The distance in metres is truncated to an int, so 850.9 becomes 850.
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(MyApplication.getInstance().currentPoi.getLatitude(), MyApplication.getInstance().currentPoi.getLongitude()),
                    new LatLng(item.getLatitude(), item.getLongitude()));
            // Distances from 1 to 999 show in metres. From 1000 up, integer division gives whole
            // kilometres, so 2750 shows "[2公里]". A distance of 0 or less hides the label.
            if (distance < 1000 && distance > 0) {
                tvInfo.setText("[" + distance + "米" + "]");
                tvInfo.setVisibility(View.VISIBLE);
            } else if (distance >= 1000) {
                tvInfo.setText("[" + distance / 1000 + "公里" + "]");
                tvInfo.setVisibility(View.VISIBLE);
            } else {
                tvInfo.setVisibility(View.GONE);
            }
        } else if (MyApplication.getInstance().currentPoi != null && (item.getTypePoi() != TypePoi.BUS_LINE && item.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(MyApplication.getInstance().currentPoi.getLatitude(), MyApplication.getInstance().currentPoi.getLongitude()),
                    new LatLng(item.getLatitude(), item.getLongitude()));
            if (distance < 1000 && distance > 0) {
                tvInfo.setText(distance + "米");
                tvInfo.setVisibility(View.VISIBLE);
            } else if (distance >= 1000) {
                tvInfo.setText(distance / 1000 + "公里");
                tvInfo.setVisibility(View.VISIBLE);
            } else {
                tvInfo.setVisibility(View.GONE);
            }
        } else {
            // Line results, or no known position, get no distance label.
            tvInfo.setVisibility(View.GONE);
        }
        tvName.setText(item.getName());
        // Passes the adapter's own context field, not the row's context.
        addAddressViews(context, llContainer, item);
        itemRel.setOnClickListener(view -> onEndClicked(item, view));
        return convertView;
    }

    /**
     * Clears the container first because rows are recycled. For bus and subway stations the
     * address is split on ";" into one white chip on blue_selector per part, so "1路;2路" gives two
     * chips. A station address must be non-null for split to work. Other types get a single plain
     * chip with the whole address.
     */
    public final void addAddressViews(Context context, ViewGroup llContainer, PoiBean item) {
        if (item == null) {
            return;
        }
        TypePoi typePoi = item.getTypePoi();
        llContainer.removeAllViews();
        if (typePoi == TypePoi.BUS_STATION || typePoi == TypePoi.SUBWAY_STATION) {
            String[] lines = item.getAddress().split(";");
            for (int i = 0; i < lines.length; i++) {
                TextView textView = new TextView(context);
                int padding = DimenUtils.dpToPx(2.0F);
                textView.setPadding(padding, padding, padding, padding);
                textView.setText(lines[i]);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setMaxLines(1);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackground(context.getResources().getDrawable(R.drawable.blue_selector));
                llContainer.addView(textView);
            }
        } else {
            TextView textView = new TextView(context);
            int padding = DimenUtils.dpToPx(2.0F);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(item.getAddress());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setMaxLines(1);
            textView.setGravity(Gravity.CENTER);
            llContainer.addView(textView);
        }
    }

    public void setOnSelectPoiListener(OnPoiSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPoiSelectListener {
        void setPoiEnd(PoiBean item);
    }
}
