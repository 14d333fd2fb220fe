/*
 * Shows saved search entries by name. Each row has two actions: a tap on the row reports the entry
 * as chosen, and the close icon reports it for deletion. Both go through the one
 * OnSearchHistoryListener set after construction, and with no listener set both taps are ignored.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.PoiBean;

import java.util.List;

public class PoiSearchHistoryAdapter extends BaseListAdapter<PoiBean> {
    public OnSearchHistoryListener listener;

    public PoiSearchHistoryAdapter(Context context, List<PoiBean> items) {
        super(context, items);
    }

    /**
     * The item is looked up by position when the click happens, not when the row is bound. If the
     * list changed in between, this reports whatever is now at that position, or throws if the
     * position is out of range.
     */
    private void onDeleteClicked(int position, View view) {
        if (listener != null) {
            listener.onSearchHistoryDelete(getItems().get(position));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_search_history, parent, false);
        }

        TextView tv = ViewHolder.findView(convertView, R.id.text_start);
        ImageView ivClose = ViewHolder.findView(convertView, R.id.btn_close);
        // A new listener is made on every bind, capturing this bind's position. It also resolves
        // the item only at click time.
        ViewHolder.findView(convertView, R.id.rootSearchHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSearchHistoryClick(getItems().get(position));
                }
            }
        });
        tv.setText(getItems().get(position).getName());
        ivClose.setOnClickListener(view -> onDeleteClicked(position, view));
        return convertView;
    }

    public void setOnSearchHistoryDeleteListener(OnSearchHistoryListener listener) {
        this.listener = listener;
    }

    public interface OnSearchHistoryListener {
        void onSearchHistoryClick(PoiBean item);

        void onSearchHistoryDelete(PoiBean item);
    }

}
