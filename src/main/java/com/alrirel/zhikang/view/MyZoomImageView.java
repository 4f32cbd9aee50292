/*
 * Shows an image through mMatrix. fitCenter resets the matrix to a centred fit whenever a bitmap
 * or the view size changes, and pinches and one-finger drags post-scale or post-translate it.
 * keepInView corrects every change so the image stays centred or edge-to-edge. Scale is bounded
 * relative to the fit scale, not in absolute terms.
 */
package com.alrirel.zhikang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可缩放的图片：图片先居中适配显示，双指缩放（1 到 4 倍），单指拖动
 */
public class MyZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private Matrix mMatrix = new Matrix();
    /**
     * The scale at which the whole image just fits; the zoom limits are multiples of it.
     */
    private float mFitScale = 1f;
    private float mLastX;
    private float mLastY;
    private ScaleGestureDetector mScaleDetector;

    public MyZoomImageView(Context context) {
        this(context, null);
    }

    public MyZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // Clamps the gesture step so the resulting scale stays between mFitScale and four
                // times it. At a fit scale of 0.5 and a current scale of 1.8, the step is limited
                // to 0.278–1.111, so a 1.3 step lands at 2.0.
                float factor = Math.max(mFitScale / scale, Math.min(detector.getScaleFactor(), mFitScale * MAX_SCALE / scale));
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging is ignored during a pinch, but the last position is still updated so
                // the image does not jump when the pinch ends.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepInView();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起一指后以剩下的手指继续拖动
                int index = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(index);
                mLastY = event.getY(index);
                break;
        }
        // The event is always consumed so that later events of the gesture keep arriving here.
        return true;
    }

    /**
     * 整张图片缩放到视图内并居中
     */
    private void fitCenter() {
        // Before layout the size is 0; onSizeChanged calls this again once the view is measured.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = getDrawable().getIntrinsicWidth();
        int dh = getDrawable().getIntrinsicHeight();
        // For a 1080x1920 view and a 2000x1000 image, the scale is 0.54, giving a 1080x540 image
        // shifted down by 690.
        mFitScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        mMatrix.setScale(mFitScale, mFitScale);
        mMatrix.postTranslate((getWidth() - dw * mFitScale) / 2, (getHeight() - dh * mFitScale) / 2);
        setImageMatrix(mMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Only uniform scaling and translation are applied, so the x scale is the scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 图片比视图小的方向居中，比视图大的方向不留空白
     */
    private void keepInView() {
        if (getDrawable() == null) {
            return;
        }
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                : Math.max(Math.min(0, -rect.left), getWidth() - rect.right);
        float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                : Math.max(Math.min(0, -rect.top), getHeight() - rect.bottom);
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
