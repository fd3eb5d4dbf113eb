package com.solratec.headlines4u.EditTextUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.solratec.headlines4u.FontUtil.Font;

/**
 * An EditText drawn in Ubuntu Regular.
 */
public class UbuntuRegularEditText extends AppCompatEditText {

    public UbuntuRegularEditText(Context context) {
        super(context);
        init(context);
    }

    public UbuntuRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UbuntuRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout editor cannot read the app assets, so the font is only set at run time.
     */
    private void init(Context context) {
        if (!isInEditMode())
            setTypeface(Font.ubuntu_regular_font(context));
    }
}
