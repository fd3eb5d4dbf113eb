package com.tompee.funtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for FunTabLayout of the FunTabLayout library (com.tompee.funtablayout): the app only
 * names the type, so this is a plain FrameLayout.
 */
public class FunTabLayout extends FrameLayout {

    public FunTabLayout(Context context) {
        super(context);
    }

    public FunTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
