package com.solratec.headlines4u.PagerUtil;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Carousel look for a pager: the page in the middle is drawn full size, and its neighbours are
 * drawn smaller and fainter the further they are from the middle, and pulled a little towards it.
 */
public class CarouselPageTransformer implements ViewPager.PageTransformer {

    /**
     * Smallest scale and alpha a page gets, reached one page away from the middle.
     */
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    /**
     * How far, in dp, a neighbouring page is pulled towards the middle.
     */
    private static final float PAGE_OFFSET_DP = 16f;

    private float pageOffset;

    public CarouselPageTransformer(Context context) {
        // The pull is given in dp and turned into pixels for this screen.
        this.pageOffset = PAGE_OFFSET_DP * context.getResources().getDisplayMetrics().density;
    }

    /**
     * position is 0 for the page in the middle, -1 for the one left of it and 1 for the one right
     * of it. Pages further away keep the values of a page one step away.
     */
    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);

        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
        page.setTranslationX(-Math.signum(position) * pageOffset * distance);
    }
}
