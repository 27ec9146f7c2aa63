/*
 * Measures the view so its width follows the height the parent offers, scaled by the drawable's
 * aspect ratio.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that keeps its image's aspect ratio: the width follows the measured height.
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A missing drawable, a non-positive intrinsic size or a zero height falls back to normal
        // ImageView measuring, which also keeps the division below from dividing by zero.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Multiplying before dividing limits integer rounding; for example, height 48 with a
        // 200x100 drawable gives width 48*200/100 = 96.
        setMeasuredDimension(height * d.getIntrinsicWidth() / d.getIntrinsicHeight(), height);
    }
}
