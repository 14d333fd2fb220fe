/*
 * Lets the user turn four map options on and off (traffic, zoom gestures, rotation and overlook)
 * and links to the share and about screens. initView reads each option from SettingConfig into its
 * switch. A change to a switch goes through onCheckedChanged, which writes the new value back to
 * SettingConfig. Tapping the row around a switch flips that switch, so the row and the switch both
 * end in the same write. An ad banner is shown again on every resume.
 */
package com.pellavan.dzh103.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.gyf.immersionbar.ImmersionBar;
import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.databinding.ActivitySettingBinding;
import com.pellavan.dzh103.model.SettingConfig;

public class SettingActivity extends BaseActivity<ActivitySettingBinding>implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    /**
     * Sets up the screen. Listeners are attached before the switches are loaded, so a switch whose
     * stored value differs from its default fires onCheckedChanged at once and writes that same
     * value back to SettingConfig.
     */
    @Override


    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//黑色
                .statusBarColor(R.color.white)
                .navigationBarEnable(false)
                .fitsSystemWindows(true)
                .init();
        setTitle("设置管理");

        viewBinding.layShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, ShareAppActivity.class));
            }
        });

        viewBinding.layAboutMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, AboutMeActivity.class));
            }
        });

        // One shared listener serves all four switches; onCheckedChanged tells them apart by view
        // id.
        viewBinding.switchTraffic.setOnCheckedChangeListener(this);
        viewBinding.switchZoom.setOnCheckedChangeListener(this);
        viewBinding.switchRotate.setOnCheckedChangeListener(this);
        viewBinding.switchOverlook.setOnCheckedChangeListener(this);

        // Rows are wired to onClick so that a tap anywhere on the row toggles its switch, not only
        // a tap on the switch itself.
        viewBinding.layTraffic.setOnClickListener(this);
        viewBinding.layZoom.setOnClickListener(this);
        viewBinding.layRotate.setOnClickListener(this);
        viewBinding.layOverlook.setOnClickListener(this);

        viewBinding.switchTraffic.setChecked(SettingConfig.isTrafficEnable());
        viewBinding.switchZoom.setChecked(SettingConfig.isZoomGesturesEnabled());
        viewBinding.switchRotate.setChecked(SettingConfig.isRotateEnable());
        viewBinding.switchOverlook.setChecked(SettingConfig.isOverlookEnable());
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Maps each switch id to its SettingConfig setter. An id that is not listed is ignored.
        switch (compoundButton.getId()) {
            case R.id.switch_overlook:
                SettingConfig.setOverlookEnable(isChecked);
                break;
            case R.id.switch_rotate:
                SettingConfig.setRotateEnable(isChecked);
                break;
            case R.id.switch_traffic:
                SettingConfig.setTrafficEnable(isChecked);
                break;
            case R.id.switch_zoom:
                SettingConfig.setZoomGesturesEnabled(isChecked);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // Each row only inverts its switch. The switch's checked-change callback then does the
        // saving, so a row tap and a direct switch tap take the same path.
        switch (view.getId()) {
            case R.id.lay_overlook:
                viewBinding.switchOverlook.setChecked(!viewBinding.switchOverlook.isChecked());
                break;
            case R.id.lay_rotate:
                viewBinding.switchRotate.setChecked(!viewBinding.switchRotate.isChecked());
                break;
            case R.id.lay_traffic:
                viewBinding.switchTraffic.setChecked(!viewBinding.switchTraffic.isChecked());
                break;
            case R.id.lay_zoom:
                viewBinding.switchZoom.setChecked(!viewBinding.switchZoom.isChecked());
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) button closes this screen instead of going to the default
        // handling.
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is attached on every resume, so it also comes back after returning from the
        // share or about screens.
        adControl.showBanner(findViewById(R.id.adLinearLayout), this);
    }
}
