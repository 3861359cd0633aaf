/*
 * A TextView that sizes and places itself as percentages of its parent's measured width and
 * height. init reads the CircleButtons attributes by index: font file under assets/fonts, text,
 * size percent, X percent and Y percent. onMeasure turns these into a square size and an offset.
 * With a 1080x1920 parent, size 20, X 10 and Y 50, the view is 216 pixels square and placed at
 * (108, 960). onLayout then reapplies black 30 sp centred text on every layout pass.
 */
package com.quavidor.twopiconwword;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class CircleButton extends TextView {
    int X_cordinate;
    int Y_cordinate;
    int sizePercent;
    DisplayMetrics display;
    String text;

    public CircleButton(Context context) {
        super(context);
        init(null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyle, int defStyleres) {
        super(context, attrs, defStyle, defStyleres);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Without attributes, for example when built in code, all percentages stay 0, so the view
        // measures 0 by 0 at the parent's origin.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircleButtons);
            String fontName = ta.getString(0);
            text = ta.getString(1);
            // The size percent comes in as a string. parseInt throws NumberFormatException if it
            // is missing or not a whole number.
            sizePercent = Integer.parseInt(ta.getString(2));
            X_cordinate = ta.getInt(3, 0);
            Y_cordinate = ta.getInt(4, 0);
            if (fontName != null) {
                try {
                    Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                    setTypeface(myTypeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Recycled only after every attribute has been read; the TypedArray must not be used
            // after this call.
            ta.recycle();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = ((View) getParent()).getMeasuredWidth();
        int parentHeight = ((View) getParent()).getMeasuredHeight();
        // Integer division truncates: a 1080-pixel parent at 15 percent gives 1620000 divided by
        // 100, which is 16200... that is, 162 pixels, with any fraction dropped.
        int size = (parentWidth * sizePercent) / 100;
        int XC = (parentWidth * X_cordinate) / 100;
        int YC = (parentHeight * Y_cordinate) / 100;
        setX(XC);
        setY(YC);
        // Width and height both come from the parent's width, which keeps the view square. The
        // sizes super.onMeasure just set are overwritten.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setTextColor(getResources().getColor(R.color.black));
        setTextSize(30);
        setGravity(Gravity.CENTER);
    }
}
