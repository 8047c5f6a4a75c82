// Stand-in for the com.shehuan NiceImageView library, written from this app's calls.
package com.shehuan.niv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An ImageView clipped to a circle (XML attribute is_circle="true") or to rounded corners
 * (corner_radius, e.g. "8dp"); without either it draws as a plain ImageView.
 */
public class NiceImageView extends ImageView {
    private final Path clip = new Path();
    private boolean circle;
    private float radius;

    /**
     * Only is_circle and corner_radius are read, from the raw attribute text. The library's other
     * attributes, such as border width and border colour, have no effect here.
     */
    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("is_circle".equals(name)) circle = attrs.getAttributeBooleanValue(i, false);
            else if ("corner_radius".equals(name)) radius = dimension(attrs.getAttributeValue(i));
        }
    }

    private float dimension(String value) {
        Matcher m = Pattern.compile("(-?[\\d.]+)\\s*([a-z]*)").matcher(value == null ? "" : value);
        if (!m.find()) return 0;
        float v = Float.parseFloat(m.group(1));
        String unit = m.group(2);
        if (unit.equals("px")) return v;
        int u = unit.equals("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(u, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!circle && radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        float w = getWidth(), h = getHeight();
        clip.reset();
        if (circle) clip.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        else clip.addRoundRect(0, 0, w, h, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
