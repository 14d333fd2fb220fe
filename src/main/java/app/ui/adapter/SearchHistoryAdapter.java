/*
 * Shows one history keyword per row and reuses a recycled row view when the list hands one back.
 * Each getView call rebinds the text and replaces both click listeners, so a recycled row always
 * acts on the keyword now at its position. The listener field is read at click time, so a listener
 * set after the rows are drawn still takes effect.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hbtf.vrswgqdtdh.R;

import java.util.List;

/**
 * Search keywords of the history. A row tap reruns the keyword, the close button deletes it;
 * both are ignored until a listener is set.
 */
public class SearchHistoryAdapter extends BaseListAdapter<String> {
    public OnSearchHistoryListener listener;

    public SearchHistoryAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with attachToRoot false because the list view adds the returned
            // view to itself.
            convertView = getInflater().inflate(R.layout.adapter_search_history, parent, false);
        }
        String keyword = getItems().get(position);
        TextView tv = ViewHolder.findView(convertView, R.id.text_start);
        tv.setText(keyword);
        // The row root and the close button each capture this row's keyword; a tap on the close
        // button goes to the delete callback, not the click one.
        ViewHolder.findView(convertView, R.id.rootSearchHistory).setOnClickListener(view -> {
            if (listener != null) {
                listener.onSearchHistoryClick(keyword);
            }
        });
        ViewHolder.findView(convertView, R.id.btn_close).setOnClickListener(view -> {
            if (listener != null) {
                listener.onSearchHistoryDelete(keyword);
            }
        });
        return convertView;
    }

    public void setOnSearchHistoryDeleteListener(OnSearchHistoryListener listener) {
        this.listener = listener;
    }

    public interface OnSearchHistoryListener {
        void onSearchHistoryClick(String keyword);

        void onSearchHistoryDelete(String keyword);
    }
}
