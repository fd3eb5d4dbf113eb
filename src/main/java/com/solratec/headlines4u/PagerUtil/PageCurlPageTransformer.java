package com.solratec.headlines4u.PagerUtil;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page turn for a pager, like the pages of a book. Both pages stay in place: the page coming in
 * from the right turns down onto the page going out, around its left edge, and the page going
 * out darkens below it.
 */
public class PageCurlPageTransformer implements ViewPager.PageTransformer {

    /**
     * Turn, in degrees, of a page that is one whole page away.
     */
    private static final float MAX_ROTATION = 90f;

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();

        if (position < -1 || position > 1) {
            // Pages more than one step away are not seen.
            page.setAlpha(0f);
            return;
        }

        // The pager moves each page by position * width; the opposite move keeps it in place.
        page.setTranslationX(-position * width);
        // A far camera keeps the turning page from looking stretched.
        page.setCameraDistance(8000 * page.getResources().getDisplayMetrics().density);

        if (position <= 0) {
            // Page going out (or the page at rest): lies flat, fading as the next one covers it.
            page.setAlpha(1f + position * 0.5f);
            page.setRotationY(0f);
        } else {
            // Page coming in: turned on its left edge, flat when it reaches position 0. With the
            // pager's forward drawing order it is drawn above the page going out.
            page.setAlpha(1f);
            page.setPivotX(0f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(MAX_ROTATION * position);
        }
    }
}
