/*
 * Draws a rotatable sky plot: a background image with one marker per satellite, placed by
 * elevation and azimuth. Callers pass a heading and a list to setData, which stores both and
 * schedules a redraw. onDraw turns the canvas by the heading, draws the background, and hands each
 * satellite to radarLocation. radarLocation projects the satellite to a point and draws a flag
 * chosen by constellation or SBAS name, or a plain ring after setHaveSatelliteType(false).
 * initView decodes the background and the five flag bitmaps when the view is built.
 */
package com.pellavan.dzh103.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.GnssStatus;
import android.util.AttributeSet;
import android.view.View;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

public class SatelliteView extends View {
    private Paint mDegreePaint;
    private Paint mIconPaint;
    /**
     * Heading in degrees. The whole plot is turned by its negative.
     */
    private float mDegree = 0;
    /**
     * Defaults to true. When set to false, every satellite on the plot switches from a flag icon
     * to a ring.
     */
    private boolean haveSatelliteType = true;
    private Bitmap backgroundBitmap;
    private Bitmap chinaFlag;
    private Bitmap usaFlag;
    private Bitmap russiaFlag;
    private Bitmap euFlag;
    private Bitmap japanFlag;

    public SatelliteView(Context context) {
        super(context);
        initView();
    }

    /**
     * Shared by reference with callers. setData and setSatelliteList store the given list, and
     * getSatelliteList returns that same list, so outside changes appear on the next draw.
     */
    private List<SatelliteInfo> satelliteList = new ArrayList<>();

    public SatelliteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SatelliteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public float getDegree() {
        return mDegree;
    }

    public List<SatelliteInfo> getSatelliteList() {
        return satelliteList;
    }

    //生成bitmap
    public void initView() {
        // Runs from every constructor, so all bitmaps and paints exist before the first onDraw.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weixing2);
        mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDegreePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDegreePaint.setColor(Color.parseColor("#5285ce"));// 画笔颜色
        mDegreePaint.setAntiAlias(true);
        mDegreePaint.setStrokeWidth(5.5f);    // 画线宽度
        // This stroke paint draws only the rings used when satellite types are off.
        mDegreePaint.setStyle(Paint.Style.STROKE);    // 设置paint为空心
        // 中国(BDSBAS)
        chinaFlag = BitmapFactory.decodeResource(getResources(), R.drawable.china_national_flag);
        // Every flag goes through the same 34 by 34 sizing, so all icons share one footprint.
        chinaFlag = PublicUtil.changeBitmapSize(chinaFlag, 34, 34);
        // 美国(WAAS)
        usaFlag = BitmapFactory.decodeResource(getResources(), R.drawable.america_national_flag);
        usaFlag = PublicUtil.changeBitmapSize(usaFlag, 34, 34);
        // 俄罗斯(SDCM)
        russiaFlag = BitmapFactory.decodeResource(getResources(), R.drawable.russia_national_flag);
        russiaFlag = PublicUtil.changeBitmapSize(russiaFlag, 34, 34);
        // 欧洲(EGNOS)
        euFlag = BitmapFactory.decodeResource(getResources(), R.drawable.european_union_national_flag);
        euFlag = PublicUtil.changeBitmapSize(euFlag, 34, 34);
        //日本(MSAS)
        japanFlag = BitmapFactory.decodeResource(getResources(), R.drawable.japan_national_flag);
        japanFlag = PublicUtil.changeBitmapSize(japanFlag, 34, 34);
    }

    public int measure(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.UNSPECIFIED) {
            // With no limit from the parent, the view asks for 250 px. Both AT_MOST and EXACTLY
            // simply take the offered size.
            specSize = 250;
        } else {
            specSize = MeasureSpec.getSize(measureSpec);
        }
        return specSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getMeasuredWidth() / 2; //中心点X
        int centerY = getMeasuredHeight() / 2; //中心点Y
        // Takes the smaller half so the plot circle fits inside a non-square area.
        int halfSize = Math.min(centerX, centerY);
        canvas.save();
        // The rotation is negative, so with degree 90 a satellite at azimuth 90 is drawn at the
        // top. The background turns together with the markers.
        canvas.rotate(-mDegree, centerX, centerY);
        // Rescales the background to the view size minus 20 on every draw and stores the result
        // back into the field.
        backgroundBitmap = PublicUtil.changeBitmapSize(backgroundBitmap, getMeasuredWidth() - 20, getMeasuredHeight() - 20);
        canvas.drawBitmap(backgroundBitmap, 10, 20, mIconPaint);
        // A null list draws only the background. restore is still needed here to balance the
        // earlier save.
        if (satelliteList == null) {
            canvas.restore();
            return;
        }
        for (SatelliteInfo info : satelliteList) {
            // The horizon radius is inset by 20 px. For example, a 600 px square gives centre 300
            // and radius 280.
            radarLocation(canvas, centerX, centerY, halfSize - 20, info);
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sky plot is square: both sides follow the width spec.
        int widthSize = measure(widthMeasureSpec);
        int heightSize = measure(widthMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    //设置数据
    public void setData(float degree, List<SatelliteInfo> satelliteInfoList) {
        // Replaces both values and calls invalidate so onDraw runs. setDegree and setSatelliteList
        // change the same fields without redrawing.
        mDegree = degree;
        satelliteList = satelliteInfoList;
        invalidate();
    }

    /** False when satellites carry no constellation type (before API 24): each is drawn as a ring. */
    public void setHaveSatelliteType(boolean haveSatelliteType) {
        this.haveSatelliteType = haveSatelliteType;
    }

    public void setDegree(float degree) {
        // Does not redraw. The new heading shows at the next draw.
        mDegree = degree;
    }

    public void setSatelliteList(List<SatelliteInfo> satelliteList) {
        this.satelliteList = satelliteList;
    }

    private void radarLocation(Canvas canvas, int centerX, int centerY, int radius, SatelliteInfo info) {
        float elevationDegrees = info.getElevationDegrees();
        float azimuthDegrees = info.getAzimuthDegrees();
        int x = 0;
        int y = 0;
        Bitmap bitmap = null;
        // Polar projection around the center: distance from the center scales linearly with 90
        // minus the elevation, so the zenith (90 degrees) lands at the center and the horizon (0)
        // at that radius. For example, elevation 45, azimuth 90 and radius 100 give x 50, y 0.
        x = (int) ((double) ((90 - elevationDegrees) * radius) * Math.sin((double) azimuthDegrees * Math.PI / 180) / 90);
        // y is negated because screen y grows downward, so azimuth 0 points up. For example,
        // elevation 0, azimuth 0 and radius 100 give x 0, y -100.
        y = (int) (-(double) ((90 - elevationDegrees) * radius) * Math.cos((double) azimuthDegrees * Math.PI / 180) / 90);
        if (!haveSatelliteType) {
            // Draws a 10 px ring at the projected point, without checking the satellite's type.
            canvas.drawCircle(x + centerX, y + centerY, 10, mDegreePaint);
            return;
        }
        // An SBAS satellite picks its icon by its SBAS name. A null name throws here, and an
        // unmatched name leaves bitmap null so the satellite is not drawn.
        if (info.getType() == GnssStatus.CONSTELLATION_SBAS) {
            if(info.getSbasType().equals("BDSBAS")){
                bitmap = chinaFlag;
            }else if(info.getSbasType().equals("WAAS")){
                bitmap = usaFlag;
            }else if(info.getSbasType().equals("SDCM")){
                bitmap = russiaFlag;
            }else if(info.getSbasType().equals("EGNOS")){
                bitmap = euFlag;
            }else if(info.getSbasType().equals("MSAS")){
                bitmap = japanFlag;
            }
        }else {
            // Other constellations map onto the same five flag icons. Any other type draws
            // nothing.
            if (info.getType() == GnssStatus.CONSTELLATION_BEIDOU) {
                bitmap = chinaFlag;
            }else if (info.getType() == GnssStatus.CONSTELLATION_GPS) {
                bitmap  = usaFlag;
            }else if (info.getType() == GnssStatus.CONSTELLATION_GLONASS) {
                bitmap = russiaFlag;
            }else if (info.getType() == GnssStatus.CONSTELLATION_GALILEO) {
                bitmap  = euFlag;
            }else if (info.getType() == GnssStatus.CONSTELLATION_QZSS ) {
                bitmap  = japanFlag;
            }
        }

        if(bitmap != null){
            // Subtracts half the icon's size so the icon is centred on the point. For example, a
            // 34 px icon at point 350, 300 is drawn from 333, 283.
            canvas.drawBitmap(bitmap, x + centerX - bitmap.getWidth() / 2, y + centerY - bitmap.getHeight() / 2, mIconPaint);
        }
    }

    /**
     * Returns the height of the tight pixel bounds of the given glyphs, not the font's full line
     * height.
     */
    private float getTextHeight(Paint paint, String content) {
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.height();
    }

    private float getTextWidth(Paint paint, String str) {
        // Returns the advance width from measureText, which can differ from the width of the glyph
        // bounds.
        return paint.measureText(str, 0, str.length());
    }


}
