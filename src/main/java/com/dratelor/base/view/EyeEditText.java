/*
 * An EditText whose password visibility is held in mShown. showPassword sets the input type and
 * puts the matching eye drawable in the right compound slot. init loads both drawables and starts
 * hidden. A tap released over the right drawable area flips the state.
 */
package com.dratelor.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dratelor.base.R;

/**
 * A password field with an eye mark at its right end: tapping it shows or hides the password.
 * It starts hidden.
 */
public class EyeEditText extends EditText {

    private Drawable mEyeOpen;
    private Drawable mEyeClosed;
    private boolean mShown = false;

    public EyeEditText(Context context) {
        super(context);
        init();
    }

    public EyeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EyeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mEyeOpen = getResources().getDrawable(R.drawable.base_eye_open);
        mEyeOpen.setBounds(0, 0, mEyeOpen.getIntrinsicWidth(), mEyeOpen.getIntrinsicHeight());
        mEyeClosed = getResources().getDrawable(R.drawable.base_eye_closed);
        mEyeClosed.setBounds(0, 0, mEyeClosed.getIntrinsicWidth(), mEyeClosed.getIntrinsicHeight());
        // Sets both the hidden input type and the closed eye, so the field starts in a consistent
        // state.
        showPassword(false);
    }

    private void showPassword(boolean shown) {
        mShown = shown;
        // The cursor is read before the input type changes and set back afterwards, so toggling
        // leaves it where it was.
        int selection = getSelectionEnd();
        // A text class with the password variation masks the characters; the visible-password
        // variation shows them.
        setInputType(InputType.TYPE_CLASS_TEXT
                | (shown ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], shown ? mEyeOpen : mEyeClosed, drawables[3]);
        // A negative selection end means there is no cursor to restore; the min keeps it within
        // the current text.
        if (selection >= 0) {
            setSelection(Math.min(selection, getText().length()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int left = getWidth() - getTotalPaddingRight();
            // The same area as the right drawable: from the total right padding to the plain right
            // padding.
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                showPassword(!mShown);
                // Consuming the release keeps the base class from also handling it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
