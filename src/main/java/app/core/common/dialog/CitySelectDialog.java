/*
 * Builds a plain list dialog of city names and reports which row was tapped. The constructor
 * copies names from the subway list when it is given, otherwise from the bus list, so the position
 * passed to the listener indexes whichever list was used. The listener is read only when a row is
 * tapped, and each call to show() builds a fresh dialog from the same names.
 */
package app.core.common.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.pellavan.dzh103.model.CityBean;
import com.pellavan.dzh103.model.CityCodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * City list for the subway page (subwayCities) or the bus page (busCities, when subwayCities is
 * null); a tap tells the listener the city's position in that list and closes the dialog.
 */
public class CitySelectDialog {
    public interface OnCitySelectListener {
        void onCitySelect(int position);
    }

    private final Context context;
    private final List<String> names = new ArrayList<>();
    private OnCitySelectListener listener;

    /**
     * If both lists are null, names stays empty and show() opens a dialog with only the title and
     * no rows.
     */
    public CitySelectDialog(Context context, List<CityCodeBean.CitylistBean> subwayCities, List<CityBean.DataBean.AllRealtimeCityBean> busCities) {
        this.context = context;
        if (subwayCities != null) {
            for (CityCodeBean.CitylistBean city : subwayCities) {
                names.add(city.getCityname());
            }
        } else if (busCities != null) {
            for (CityBean.DataBean.AllRealtimeCityBean city : busCities) {
                names.add(city.getCityName());
            }
        }
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    public AlertDialog show() {
        return new AlertDialog.Builder(context)
                .setTitle("选择城市")
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        // which is the row index in names. Names were added in source-list order,
                        // so it is also the index in the list that was passed in; for example, the
                        // third bus city gives 2.
                        listener.onCitySelect(which);
                    }
                })
                .show();
    }
}
