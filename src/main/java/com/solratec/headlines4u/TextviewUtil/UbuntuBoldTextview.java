package com.solratec.headlines4u.TextviewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.headlines4u.FontUtil.Font;

/**
 * A TextView drawn in Ubuntu Bold.
 */
public class UbuntuBoldTextview extends AppCompatTextView {

    public UbuntuBoldTextview(Context context) {
        super(context);
        init(context);
    }

    public UbuntuBoldTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UbuntuBoldTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout editor cannot read the app assets, so the font is only set at run time.
     */
    private void init(Context context) {
        if (!isInEditMode())
            setTypeface(Font.ubuntu_bold_font(context));
    }
}
