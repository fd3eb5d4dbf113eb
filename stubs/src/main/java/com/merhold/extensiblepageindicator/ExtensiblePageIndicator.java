package com.merhold.extensiblepageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ExtensiblePageIndicator of the ExtensiblePageIndicator library
 * (com.merhold.extensiblepageindicator): one dot per page of the bound ViewPager, the current page
 * drawn as a wider, darker pill. It redraws when the pager changes page.
 */
public class ExtensiblePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    private ViewPager viewPager;

    public ExtensiblePageIndicator(Context context) {
        this(context, null);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * context.getResources().getDisplayMetrics().density;
        inactivePaint.setColor(Color.LTGRAY);
        activePaint.setColor(Color.DKGRAY);
    }

    /**
     * method that binds the indicator to the pager: the page count is read from its adapter
     */
    public void initViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        int current = viewPager.getCurrentItem();
        // Each dot takes 2 radii, the current one 4, with 2 radii between dots.
        float total = count * 4 * radius;
        float x = (getWidth() - total) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float width = (i == current) ? 4 * radius : 2 * radius;
            rect.set(x, centerY - radius, x + width, centerY + radius);
            canvas.drawRoundRect(rect, radius, radius, i == current ? activePaint : inactivePaint);
            x += width + 2 * radius;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
