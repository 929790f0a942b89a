package com.dratelor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The label of a tree row: a TextView that lays each line out to the full width (justified) on
 * systems that support it (Android 8+).
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        super(context);
        init();
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            setJustificationMode(android.text.Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
