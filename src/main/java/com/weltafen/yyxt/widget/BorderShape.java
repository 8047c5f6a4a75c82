package com.weltafen.yyxt.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * 边框: draws only the edges of the bounds, each as thick as the matching side of the given rect
 * (e.g. RectF(0, 1, 0, 0) is a 1px top line), in the ShapeDrawable's paint.
 */
public class BorderShape extends Shape {

    private final RectF mBorder;

    /**
     * @param border 左、上、右、下四条边的宽度(px)
     */
    public BorderShape(RectF border) {
        mBorder = border;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float w = getWidth();
        float h = getHeight();
        // 上下两条占满宽度，左右两条夹在中间，角上不重叠
        if (mBorder.top > 0) {
            canvas.drawRect(0, 0, w, mBorder.top, paint);
        }
        if (mBorder.bottom > 0) {
            canvas.drawRect(0, h - mBorder.bottom, w, h, paint);
        }
        if (mBorder.left > 0) {
            canvas.drawRect(0, mBorder.top, mBorder.left, h - mBorder.bottom, paint);
        }
        if (mBorder.right > 0) {
            canvas.drawRect(w - mBorder.right, mBorder.top, w, h - mBorder.bottom, paint);
        }
    }
}
