/*
 * Shows live satellite data from the device's GNSS receiver as a list of rows in c and as a list
 * passed to f. Once location permission is granted, initLocation fetches the LocationManager and
 * registers a GnssStatus callback, a GPS location listener and an NMEA listener. Until then, the d
 * button starts getLocation, which checks the location service and permissions and may ask for
 * them. Each status update goes through SatelliteCallBack to makeGnssStatus, which filters and
 * sorts the satellites, and then to setSatelliteData, which rebuilds the display. The GNSS
 * callback follows onPause and onResume, but the other two listeners are removed only in
 * onDestroy.
 */
package com.pellavan.dzh103.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.GnssStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.OnNmeaMessageListener
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import lib.base.app.util.GnssUtil
import lib.core.app.util.PermissionUtils

import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.circledialog.CircleDialog
import com.hbtf.vrswgqdtdh.R
import com.pellavan.dzh103.databinding.ActivityWeixingInfoBinding
import com.pellavan.dzh103.model.LocationPermissionAwardEventBus
import com.pellavan.dzh103.net.util.PublicUtil
import com.pellavan.dzh103.net.util.SharePreferenceUtils
import com.pellavan.dzh103.view.SatelliteInfo

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 卫星信息
 */
class WeiXingInfoActivity : BaseActivity<ActivityWeixingInfoBinding>() {

    // 卫星定位管理器
    private var locationManager: LocationManager? = null

    /**
     * Created lazily on the first registration on API 24 and above. It is then reused, so the
     * instance that unregisterGnssStatusCallback removes is the one that was registered.
     */
    private var satelliteCallBack: SatelliteCallBack? = null

    //是否注册了卫星
    private var isRegisterGpsSatelliteCallback = false

    override fun isUserEvent(): Boolean {
        return true
    }

    //卫星信息
    private var gnssStatus: GnssStatus? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_weixing_info
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white)
            .navigationBarEnable(false).fitsSystemWindows(true).init()
        initTip()

        // Starts receiving at once only when permission is already held. Otherwise the d button
        // stays visible so the user can start the flow.
        GnssUtil.runIfLocationGranted {
            initLocation()
        }

        viewBinding.d.setOnClickListener {
            getLocation()
        }
    }

    /**
     * Does nothing when GnssUtil.checkLocationService returns false. The "only" preference is set
     * by requestPermission's onDeniedForever callback and changes whether an explanation dialog
     * appears before asking again. Below API 23, permissions are granted at install time, so
     * initLocation runs directly.
     */
    private fun getLocation() {
        if (GnssUtil.checkLocationService(this, supportFragmentManager)) {
            val deniedForever = SharePreferenceUtils.get("only", false) as Boolean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    initLocation()
                } else {
                    // After a "don't ask again" denial the system may not show its prompt, so an
                    // explanation dialog appears first and its positive button starts the request.
                    if (deniedForever) {
                        val builder = CircleDialog.Builder()
                        builder.setTitle("权限申请")
                        builder.configTitle { params -> params.isShowBottomDivider = true }
                        builder.setWidth(0.6f)
                        builder.setText("请授予应用位置权限，否则您无法正常使用部分功能")
                        builder.setNegative("暂不", null)
                        builder.setPositive("授权") {
                            requestPermission()
                            true
                        }
                        builder.show(supportFragmentManager)
                    } else {
                        requestPermission()
                    }
                }
            } else {
                initLocation()
            }
        }
    }

    private fun initTip() {
        // The flag is written before the dialog is shown, so the tip appears at most once, however
        // it is dismissed.
        val isFirst = SharePreferenceUtils.get("IS_FIRST_SATELLITE_STATUS", true) as Boolean
        if (isFirst) {
            SharePreferenceUtils.put("IS_FIRST_SATELLITE_STATUS", false)
            val builder = CircleDialog.Builder()
            builder.setTitle("卫星数据说明")
            builder.configTitle { params -> params.isShowBottomDivider = true }
            builder.setWidth(0.6f)
            builder.setText("卫星信息状态在室外才能接收到信号，室内无法获取，请到室外空旷处查看！")
            builder.setNegative("取消", null)
            builder.setPositive("我知道了", null)
            builder.show(supportFragmentManager)
        }
        viewBinding.b.setOnClickListener {
            finish()
        }
    }

    /**
     * 定位监听
     */
    private val locationListener = object : LocationListener {
        // Every callback here ignores its input. Fixes from the GPS provider are received, but
        // nothing from them is shown.
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onLocationChanged(location: Location) {
        }
    }

    /**
     * NMEA messages and timestamps are received and discarded.
     */
    private val nmeaListener = OnNmeaMessageListener { message, timestamp -> }

    /**
     * 注册卫星监听
     */
    @SuppressLint("MissingPermission")
    private fun registerGnssStatusCallback() {
        // Returns early until initLocation has set locationManager, so the onResume call made
        // before permission is granted does nothing.
        if (locationManager == null) return
        GnssUtil.runIfLocationGranted {
            // Prevents a second registration of the same callback across repeated onResume calls.
            // Below API 24 the flag is still set even though nothing is registered.
            if (!isRegisterGpsSatelliteCallback) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (satelliteCallBack == null) {
                        satelliteCallBack = SatelliteCallBack()
                    }
                    locationManager!!.registerGnssStatusCallback(satelliteCallBack!!)
                }
                isRegisterGpsSatelliteCallback = true
            }
        }
    }

    /**
     * 卫星信号监听
     */
    @RequiresApi(Build.VERSION_CODES.N)
    inner class SatelliteCallBack : GnssStatus.Callback() {
        override fun onSatelliteStatusChanged(status: GnssStatus) {
            super.onSatelliteStatusChanged(status)
            // Keeps the latest snapshot before parsing it.
            gnssStatus = status
            makeGnssStatus(status)
        }
    }

    /**
     * 解析卫星数据
     */
    @SuppressLint("NewApi")
    private fun makeGnssStatus(status: GnssStatus) {
        // When the count is zero, the list stays empty, and setSatelliteData clears the rows and
        // hides a.
        val satelliteCount = status.satelliteCount

        val satelliteList = ArrayList<SatelliteInfo>()

        if (satelliteCount > 0) {
            for (i in 0 until satelliteCount) {
                // Keeps only these six constellation types. A satellite reported with any other
                // type, such as CONSTELLATION_UNKNOWN, gets no row and is not passed to f.
                if (status.getConstellationType(i) == GnssStatus.CONSTELLATION_GALILEO
                    || status.getConstellationType(i) == GnssStatus.CONSTELLATION_GPS
                    || status.getConstellationType(i) == GnssStatus.CONSTELLATION_GLONASS
                    || status.getConstellationType(i) == GnssStatus.CONSTELLATION_QZSS
                    || status.getConstellationType(i) == GnssStatus.CONSTELLATION_BEIDOU
                    || status.getConstellationType(i) == GnssStatus.CONSTELLATION_SBAS
                ) {
                    val satelliteInfo = SatelliteInfo(
                        status.getSvid(i),
                        status.getConstellationType(i),
                        status.getElevationDegrees(i),
                        status.getAzimuthDegrees(i),
                        status.getCn0DbHz(i),
                        status.hasAlmanacData(i),
                        status.hasEphemerisData(i),
                        status.usedInFix(i)
                    )
                    // Carrier frequency is read only on API 26 and above. Otherwise the
                    // SatelliteInfo keeps its default values for both carrier fields.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (status.hasCarrierFrequencyHz(i)) {
                            satelliteInfo.hasCarrierFrequencyHz = true
                            satelliteInfo.carrierFrequencyHz = status.getCarrierFrequencyHz(i)
                        }
                    }
                    // The SBAS system name comes from the svid and is later matched by
                    // getNationalFlag to pick a flag.
                    if (satelliteInfo.type == GnssStatus.CONSTELLATION_SBAS) {
                        satelliteInfo.sbasType = GnssUtil.sbasName(status.getSvid(i))
                    }
                    satelliteList.add(satelliteInfo)
                }
            }
        }
        // 北斗卫星排在前面
        if (satelliteList.size > 1) {
            // The key is a Boolean and true sorts after false, so descending puts BeiDou first.
            // sortWith is stable, so the other satellites keep the order the status reported.
            satelliteList.sortWith(compareByDescending { satellite ->
                satellite.type == GnssStatus.CONSTELLATION_BEIDOU
            })
        }
        //设置卫星数据信号
        setSatelliteData(satelliteList)

        // Logs the raw count reported by the status, including satellites dropped by the
        // constellation filter.
        Log.e("卫星个数", "卫星个数：$satelliteCount")
    }

    /**
     * 注册定位
     */
    @SuppressLint("MissingPermission")
    private fun registerLocationListener() {
        try {
            // Asks for GPS fixes no more than once per 1000 ms with no minimum distance, delivered
            // on the main looper. A failure is only printed, and satellite status registration is
            // unaffected.
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1000,
                0f,
                locationListener,
                mainLooper
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 注册卫星信息
     */
    @SuppressLint("MissingPermission")
    private fun registerNmeaListener() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The callback runs on the main looper. Below API 24 no NMEA listener is added,
                // and removeNmeaListener applies the same version check.
                locationManager?.addNmeaListener(nmeaListener, Handler(Looper.getMainLooper()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initLocation() {
        // Makes the method idempotent. getLocation, onActivityResult and the event handler can all
        // reach it again, but the listeners are registered only once.
        if (locationManager != null) return
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Hides the d button once receiving has started, since it is no longer needed.
        viewBinding.d.visibility = View.GONE

        registerGnssStatusCallback()
        registerLocationListener()
        registerNmeaListener()

        // This activity also handles this event, which runs getLocation. That call comes back here
        // and returns at the null check above.
        EventBus.getDefault().post(LocationPermissionAwardEventBus())
    }

    private fun setText(itemView: View, id: Int, string: String) {
        itemView.findViewById<TextView>(id).text = string
    }

    //替换
    private fun trimZeros(s: String): String {
        // Removes a ".0" or ",0" from the rounded text, so "45.0" shows as "45" before the degree
        // sign is added.
        return s.replace(".0", "").replace(",0", "")
    }

    /**
     * 设置卫星数据信息
     */
    private fun setSatelliteData(satellites: MutableList<SatelliteInfo>) {

        // Every status update rebuilds all rows from scratch instead of updating the existing
        // ones.
        viewBinding.c.removeAllViews()

        for (satellite in satellites) {
            var isZero = false
            // A carrier-to-noise density of exactly 0 leaves the signal column blank. A value of
            // 37.46 shows as whatever PublicUtil.round returns for one decimal place.
            if (satellite.cn0DbHz == 0f) {
                isZero = true
            }

            val itemView = layoutInflater.inflate(R.layout.item_weixing_info, null)

            val imageView = itemView.findViewById<ImageView>(R.id.ivNationalFlag)

            imageView.setImageResource(getNationalFlag(satellite))

            setText(itemView, R.id.tvNO, if (isZero) "" else PublicUtil.round(satellite.cn0DbHz, 1).toString())

            setText(
                itemView,
                R.id.tvHeightAngle,
                "${trimZeros(PublicUtil.round(satellite.elevationDegrees, 1).toString())}°"
            )

            setText(
                itemView,
                R.id.tvDirectionAngle,
                "${trimZeros(PublicUtil.round(satellite.azimuthDegrees, 1).toString())}°"
            )

            viewBinding.c.addView(itemView)
        }

        // a is visible only while at least one satellite passed the filter.
        if (satellites.size > 0) {
            viewBinding.a.visibility = View.VISIBLE
        } else {
            viewBinding.a.visibility = View.GONE
        }

        // f receives the same sorted list as the rows, with 0f as its first argument.
        viewBinding.f.setData(0f, satellites)
    }

    /**
     * 获取国旗
     *
     *
     * Galileo：蓝色背景配上12颗星
     * GPS:星条旗<br></br>
     * GLONASS：俄罗斯国旗<br></br>
     * Beidou：中国国旗<br></br>
     * QZSS：日本国旗<br></br>
     * SBAS
     * 欧洲星基增强系统（EGNOS）
     * 美国广域增强系统（WAAS）
     * 俄罗斯差分校正和监测（SDCM）
     * 日本星基增强系统（MSAS）
     * 北斗星基增强系统（BDSBAS）
     * 印度广域增强系统（GAGAN）
     * 韩国地球静止卫星导航增强系统（KASS）
     * @return int
     */
    @DrawableRes
    private fun getNationalFlag(satellite: SatelliteInfo): Int {
        // Anything unmatched, including an unlisted SBAS name, gets the unknown flag.
        when (satellite.type) {
            // The flag is chosen by constellation. For SBAS, the system name set in makeGnssStatus
            // decides instead.
            GnssStatus.CONSTELLATION_GPS -> return R.drawable.america_national_flag
            GnssStatus.CONSTELLATION_BEIDOU -> return R.drawable.china_national_flag
            GnssStatus.CONSTELLATION_GALILEO -> return R.drawable.european_union_national_flag
            GnssStatus.CONSTELLATION_GLONASS -> return R.drawable.russia_national_flag
            GnssStatus.CONSTELLATION_SBAS -> {
                // This inner when has no else branch, so a name not listed here falls through to
                // the return below.
                when (satellite.sbasType) {
                    "EGNOS" -> return R.drawable.european_union_national_flag
                    "WAAS" -> return R.drawable.america_national_flag
                    "SDCM" -> return R.drawable.russia_national_flag
                    "BDSBAS" -> return R.drawable.china_national_flag
                    "MSAS" -> return R.drawable.japan_national_flag
                }
            }
            GnssStatus.CONSTELLATION_QZSS -> return R.drawable.japan_national_flag
        }
        return R.drawable.unknown_national_flag
    }

    /**
     * 获取精度
     */
    private fun formatAccuracy(location: Location): String {
        // Gives horizontal and vertical accuracy as "3.5/6.0m" when a vertical value exists on API
        // 26 and above. Otherwise it gives "3.5m" for horizontal accuracy alone, or an empty
        // string when there is none.
        var string = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (location.hasVerticalAccuracy()) {
                string = java.lang.String.format(
                    "%1\$.1f/%2\$.1fm",
                    location.accuracy,
                    location.verticalAccuracyMeters
                )
                return string
            }
        }
        if (location.hasAccuracy()) {
            string = java.lang.String.format("%1\$.1fm", location.accuracy)
        }
        return string
    }

    /**
     * 申请权限
     */
    private fun requestPermission() {
        // When permission is granted, initLocation starts receiving. A plain denial does nothing,
        // so the d button stays visible. A permanent denial sets "only", so the next getLocation
        // shows the explanation dialog first.
        PermissionUtils.requestPermissionInActivity(this, PermissionUtils.PERMISSIONS, null,
            object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    // 用户同意授予该权限
                    initLocation()
                }

                override fun onDenied() {
                }

                override fun onDeniedForever() {
                    // 用户拒绝授予该权限，并且选中【不再询问】
                    SharePreferenceUtils.put("only", true)
                }
            })
    }

    /**
     * Removes the location and NMEA listeners here. The GNSS status callback was already
     * unregistered in onPause, which runs before onDestroy.
     */
    override fun onDestroy() {
        removeLocationListener()
        removeNmeaListener()
        super.onDestroy()
    }

    /**
     * 删除定位监听
     */
    private fun removeLocationListener() {
        try {
            locationManager?.removeUpdates(locationListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 删除卫星监听
     */
    private fun removeNmeaListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager?.removeNmeaListener(nmeaListener)
        }
    }

    @SuppressLint("MissingPermission")
    private fun unregisterGnssStatusCallback() {
        // Skips unregistering when initLocation never ran, which matches the early return in
        // registerGnssStatusCallback.
        if (locationManager == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            locationManager!!.unregisterGnssStatusCallback(satelliteCallBack!!)
        // Clearing the flag lets the next onResume register the callback again.
        isRegisterGpsSatelliteCallback = false

    }

    /**
     * Stops satellite status updates while the activity is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        unregisterGnssStatusCallback()
    }

    /**
     * Restarts satellite status updates. Without a LocationManager or permission, this does
     * nothing.
     */
    override fun onResume() {
        super.onResume()
        registerGnssStatusCallback()
    }

    /**
     * 获得定位权限回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationPermissionAwardEventBus(awardEventBus: LocationPermissionAwardEventBus?) {
        // Runs the full check again. When initLocation posted this event itself, it ends at
        // initLocation's early return.
        getLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the user returns from the location settings screen, the service and permission
        // checks run again, so receiving can start if location was switched on.
        if (requestCode == GnssUtil.REQUEST_LOCATION_SETTINGS) {
            getLocation()
        }
    }
}
