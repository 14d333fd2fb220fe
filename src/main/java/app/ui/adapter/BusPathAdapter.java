/*
 * Shows each public-transit route option as one row. The row has a wrapping strip of route-name
 * chips joined by arrow icons, plus station count, fare, distance, time and walking distance, all
 * taken from the models that BusPathUtils derives from the BusPath. Rows are recycled, so each
 * bind clears the chip strip and sets the click handler again. A tap on the row passes the bound
 * BusPath to the OnBusPathClickListener given at construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import common.util.DimenUtils;
import common.map.app.util.route.BusPathUtils;

import com.amap.api.services.route.BusPath;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.BusRouteModel;
import com.pellavan.dzh103.model.BusStepModel;
import com.pellavan.dzh103.model.BusType;
import com.pellavan.dzh103.view.WarpLinearLayout;

import java.util.List;

public class BusPathAdapter extends BaseListAdapter<BusPath> {

    public OnBusPathClickListener listener;

    public BusPathAdapter(Context context, List<BusPath> items, OnBusPathClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    /**
     * The listener from the constructor is called without a null check, so it must be non-null
     * before any row is tapped.
     */
    private void notifyPathClicked(BusPath item, View view) {
        listener.onBusPathClick(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_bus_route_new, parent, false);
        }
        WarpLinearLayout llContainer = ViewHolder.findView(convertView, R.id.llContainer);
        // A recycled row still holds the chips of the row it showed before. Without this clear,
        // chips from different routes would pile up.
        llContainer.removeAllViews();
        TextView tvWalkDis = ViewHolder.findView(convertView, R.id.tvWalkDis);
        TextView tvTime = ViewHolder.findView(convertView, R.id.tvTime);
        TextView tvDistance = ViewHolder.findView(convertView, R.id.tvDistance);

        final BusPath item = getItems().get(position);

        if (item.getSteps() != null) {
            addRouteSteps(convertView, llContainer, BusPathUtils.getRouteModels(item));
            BusStepModel bean = BusPathUtils.getStepModel(item);
            // A cost of 0 leaves the fare out. Any other cost is inserted, followed by 元, between
            // the station count and the distance.
            if (item.getCost() == 0) {
                // Only the exact value "0站" is shown as "1站". Empty or other counts such as "3站"
                // are shown as they are, followed by " | " and the distance.
                tvDistance.setText((TextUtils.isEmpty(bean.getStationNum()) || !bean.getStationNum().equals("0站") ? bean.getStationNum() : "1站") + " | " + bean.getDistance());
            } else {
                tvDistance.setText((TextUtils.isEmpty(bean.getStationNum()) || !bean.getStationNum().equals("0站") ? bean.getStationNum() : "1站") + " | " + item.getCost() + "元  | " + bean.getDistance());
            }
            tvTime.setText(bean.getTime());
            tvWalkDis.setText(bean.getWalkDis());
        }

        // Set again on every bind so that a recycled row reports the item it now shows, not the
        // one it was created for.
        ViewHolder.findView(convertView, R.id.relRootClick).setOnClickListener(view -> notifyPathClicked(item, view));

        return convertView;
    }

    /**
     * Adds an arrow after every chip except the last, so n models give n chips and n-1 arrows: 3
     * models give 5 children. An empty list adds nothing.
     */
    public final void addRouteSteps(View convertView, ViewGroup llContainer, List<BusRouteModel> models) {
        for (int i = 0; i < models.size(); i++) {
            llContainer.addView(createStepView(convertView, i, models.get(i)));
            if (i != models.size() - 1) {
                ImageView imageView = new ImageView(convertView.getContext());
                imageView.setImageDrawable(convertView.getContext().getResources().getDrawable(R.mipmap.ic_history_arrow));
                imageView.setTop(15);
                llContainer.addView(imageView);
            }
        }
    }

    /**
     * Subway chips get white text, with the start background when the index is 0 and the end
     * background at any other index. The index counts all steps, so only a subway that is the
     * first step gets the start style. Other types use the bg_f5 text color on primary_bg. The
     * padding is 3dp converted to pixels.
     */
    @NonNull
    public final TextView createStepView(View convertView, int index, BusRouteModel model) {
        TextView textView = new TextView(convertView.getContext());
        int padding = DimenUtils.dpToPx(3.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(model.getRouteName());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (model.getBusType() == BusType.subway) {
            textView.setTextColor(convertView.getContext().getResources().getColor(R.color.white));
            if (index == 0) {
                textView.setBackground(convertView.getContext().getResources().getDrawable(R.drawable.subway_start_bg));
            } else {
                textView.setBackground(convertView.getContext().getResources().getDrawable(R.drawable.subway_end_bg));
            }
        } else {
            textView.setTextColor(convertView.getContext().getResources().getColor(R.color.bg_f5));
            textView.setBackground(convertView.getContext().getResources().getDrawable(R.drawable.primary_bg));
        }
        return textView;
    }

    public interface OnBusPathClickListener {
        void onBusPathClick(BusPath item);
    }

}
