package com.pellavan.dzh103.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.hbtf.vrswgqdtdh.R;
import com.pellavan.dzh103.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

public class SatelliteView extends View {
    private Paint mDegreePain;
    private Paint mIconPaint;
    private float mDegree = 0;
    private boolean haveSatelliteType = true;
    private Bitmap backgroundBitmap;
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    private Bitmap bitmap4;
    private Bitmap bitmap5;

    public SatelliteView(Context context) {
        super(context);
        initView();
    }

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
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weixing2);
        mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDegreePain = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDegreePain.setColor(Color.parseColor("#5285ce"));// 画笔颜色
        mDegreePain.setAntiAlias(true);
        mDegreePain.setStrokeWidth(5.5f);    // 画线宽度
        mDegreePain.setStyle(Paint.Style.STROKE);    // 设置paint为空心
        // 中国(BDSBAS)
        bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.china_national_flag);
        // Flags are scaled to 34x34 once here so onDraw only has to draw them.
        bitmap1 = PublicUtil.changeBitmapSize(bitmap1, (int) 34, (int) 34);
        // 美国(WAAS)
        bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.america_national_flag);
        bitmap2 = PublicUtil.changeBitmapSize(bitmap2, (int) 34, (int) 34);
        // 俄罗斯(SDCM)
        bitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.russia_national_flag);
        bitmap3 = PublicUtil.changeBitmapSize(bitmap3, (int) 34, (int) 34);
        // 欧洲(EGNOS)
        bitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.european_union_national_flag);
        bitmap4 = PublicUtil.changeBitmapSize(bitmap4, (int) 34, (int) 34);
        //日本(MSAS)
        bitmap5 = BitmapFactory.decodeResource(getResources(), R.drawable.japan_national_flag);
        bitmap5 = PublicUtil.changeBitmapSize(bitmap5, (int) 34, (int) 34);
    }

    public int measure(int measureSpec) {
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specModel == MeasureSpec.UNSPECIFIED) {
            // Without a parent limit the size falls back to 250 px. EXACTLY and AT_MOST both take
            // the spec size as is.
            specSize = 250;
        } else {
            specSize = MeasureSpec.getSize(measureSpec);
        }
        return specSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth() / 2; //中心点X
        int height = getMeasuredHeight() / 2; //中心点Y
        int wd = Math.min(width, height);
        canvas.save();
        // Rotating by the negative degree turns the background and all icons together around the
        // view center.
        canvas.rotate(-mDegree, width, height);
        // The background is rescaled on every draw to the measured size minus 20 px.
        backgroundBitmap = PublicUtil.changeBitmapSize(backgroundBitmap, (int) getMeasuredWidth() - 20, (int) getMeasuredHeight() - 20);
        canvas.drawBitmap(backgroundBitmap, 10, 20, mIconPaint);
        // A null list leaves only the background drawn.
        if (satelliteList == null) {
            canvas.restore();
            return;
        }
        for (SatelliteInfo info : satelliteList) {
            // The plot radius is 20 px less than half the smaller side.
            radarLocation(canvas, width, height, wd - 20, info);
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
        mDegree = degree;
        // Keeps the caller's list reference, so later edits to that list show up on redraw.
        satelliteList = satelliteInfoList;
        // Only setData requests a redraw. Changes made through setDegree or setSatelliteList
        // appear at the next draw.
        invalidate();
    }

    /** False when satellites carry no constellation type (before API 24): each is drawn as a ring. */
    public void setHaveSatelliteType(boolean haveSatelliteType) {
        this.haveSatelliteType = haveSatelliteType;
    }

    public void setDegree(float degree) {
        mDegree = degree;
    }

    public void setSatelliteList(List<SatelliteInfo> satelliteList) {
        this.satelliteList = satelliteList;
    }

    private void radarLocation(Canvas canvas, int width, int height, int wd, SatelliteInfo info) {
        float elevationDegrees = info.getElevationDegrees();
        float azimuthDegrees = info.getAzimuthDegrees();
        int x = 0;
        int y = 0;
        Bitmap bitmap = null;
        // Polar projection around the center: distance from the center scales linearly with 90
        // minus the elevation, so the zenith (90 degrees) lands at the center and the horizon (0)
        // at radius wd. For example, elevation 45, azimuth 90 and wd 100 give x 50, y 0.
        x = (int) ((double) ((90 - elevationDegrees) * wd) * Math.sin((double) azimuthDegrees * Math.PI / 180) / 90);
        // Negated because canvas y grows downward, so azimuth 0 is drawn above the center and 90
        // to its right.
        y = (int) (-(double) ((90 - elevationDegrees) * wd) * Math.cos((double) azimuthDegrees * Math.PI / 180) / 90);
        if (!haveSatelliteType) {
            canvas.drawCircle(x + width, y + height, 10, mDegreePain);
            return;
        }
        // Type 2 picks its icon by the SBAS name string. A null name throws here, and an unmatched
        // name leaves bitmap null so the satellite is not drawn.
        if (info.getType() == 2) {
            if(info.getSbasType().equals("BDSBAS")){
                bitmap = bitmap1;
            }else if(info.getSbasType().equals("WAAS")){
                bitmap = bitmap2;
            }else if(info.getSbasType().equals("SDCM")){
                bitmap = bitmap3;
            }else if(info.getSbasType().equals("EGNOS")){
                bitmap = bitmap4;
            }else if(info.getSbasType().equals("MSAS")){
                bitmap = bitmap5;
            }
        }else {
            // Other types map by number onto the same five flag icons. Any other type draws
            // nothing.
            if (info.getType() == 5) {
                bitmap = bitmap1;
            }else if (info.getType() == 1) {
                bitmap  = bitmap2;
            }else if (info.getType() == 3) {
                bitmap = bitmap3;
            }else if (info.getType() == 6) {
                bitmap  = bitmap4;
            }else if (info.getType() == 4 ) {
                bitmap  = bitmap5;
            }
        }

        if(bitmap != null){
            // Shifted by half the icon size so the icon is centered on the projected point.
            canvas.drawBitmap(bitmap, x + width - bitmap.getWidth() / 2, y + height - bitmap.getHeight() / 2, mIconPaint);
        }
    }

    private float getTextHeight(Paint paint, String content) {
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.height();
    }

    private float getTextWidth(Paint paint, String str) {
        return paint.measureText(str, 0, str.length());
    }


}
