/*
 * Two-level region picker. Groups show each RegionBean's name with an arrow that reflects the
 * expanded state. Children show the names of that group's child beans. A tap on a child passes
 * only the child's name string to the listener. Every row view is inflated fresh, and convertView
 * is never reused. The regions list and every child list must be non-null, since none of them is
 * checked.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.model.RegionBean;
import com.pellavan.dzh103.model.RegionChildBean;

import java.util.List;

public class RegionAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<RegionBean> regions;
    public OnRegionSelectListener listener;

    public RegionAdapter(Context context, List<RegionBean> regions, OnRegionSelectListener listener) {
        this.context = context;
        this.regions = regions;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        // No null guard, so a null regions list throws here.
        return regions.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child's name string, not the RegionChildBean.
        return regions.get(groupPosition).getChildBeans().get(childPosition).getName();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position within its group, so children in different groups share ids.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a new row on each call with no parent, ignoring convertView.
        RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(context, R.layout.item_child_layout, null);
        TextView childText = layout.findViewById(R.id.child_text);
        layout.findViewById(R.id.rootClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Looks the name up again at click time through the captured group and child
                    // positions.
                    listener.onChildSelected(regions.get(groupPosition).getChildBeans().get(childPosition).getName());
                }
            }
        });
        childText.setText(regions.get(groupPosition).getChildBeans().get(childPosition).getName());
        return layout;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null throws here.
        return regions.get(groupPosition).getChildBeans().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return regions.get(groupPosition).getName();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(context, R.layout.item_group_layout, null);
        TextView tvProvince = layout.findViewById(R.id.tvProvince);
        // The arrow drawable sits on the right of the label and swaps between the two icons as the
        // group opens or closes.
        if (isExpanded) {
            tvProvince.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down_city_expandbel_top, 0);
        } else {
            tvProvince.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down_city_expandbel, 0);
        }
        tvProvince.setText(regions.get(groupPosition).getName());
        return layout;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnRegionSelectListener {
        void onChildSelected(String city);
    }


}
