/*
 * Base class for chart views: each draw pass runs the normal View drawing first, then hands the
 * canvas to the subclass's render, while bindChart lets a subclass expose its XChart objects.
 */
package com.alrirel.zhikang.thirds.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.xclcharts.renderer.XChart;

import java.util.List;

/**
 * 图表视图的基类：onDraw 交给子类的 render，getBarLnDefaultSpadding2 给出绘图区的默认缩进(px)
 */
public abstract class TouchView extends View {

    public TouchView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }

    /**
     * 左、上、右、下的缩进，留出坐标轴标签的位置
     */
    protected int[] getBarLnDefaultSpadding2() {
        // At density 2 this gives {90, 50, 30, 70}.
        return new int[]{dip2px(45), dip2px(25), dip2px(15), dip2px(35)};
    }

    private int dip2px(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    public abstract void render(Canvas canvas);

    public abstract List<XChart> bindChart();
}
