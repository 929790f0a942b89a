/*
 * An EditText that registers itself as its own focus and text listener. Each focus change and each
 * text change works out again whether the clear mark belongs in the right compound-drawable slot.
 * A tap released inside that slot empties the text. The optional NextWorkListener hears of each of
 * these steps.
 */
package com.dratelor.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dratelor.base.R;

/**
 * A text field with a clear mark at its right end, shown while it has focus and text. Tapping the
 * mark empties the field. The listener hears of the clear, focus changes, the mark's visibility
 * and each text change.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    /**
     * Optional; every callback checks it for null first, so it can be set at any time or left
     * unset.
     */
    private NextWorkListener mListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mClearDrawable = getResources().getDrawable(R.drawable.base_edit_clear);
        // setCompoundDrawables draws a drawable at its own bounds, so without these the mark would
        // have zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Runs before any listener can be set, so this first hide reports nothing.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setListener(NextWorkListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the right drawable, which is non-null only while the mark is shown; when it is
        // hidden, taps in that area edit normally.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The mark spans from left to the start of the plain right padding. For example, with
            // width 400, total right padding 60 and plain right padding 12, taps with x from 340
            // to 388 clear the field.
            int left = getWidth() - getTotalPaddingRight();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                // setText runs onTextChanged first, which hides the mark and reports "" through
                // doTextChanged; onClear comes after that.
                setText("");
                if (mListener != null) {
                    mListener.onClear();
                }
                // Consuming the release keeps the base class from also handling it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The mark shows only for a focused field with text; leaving the field always hides it.
        setClearIconVisible(hasFocus && getText().length() > 0);
        if (mListener != null) {
            mListener.doFocusChange(hasFocus);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; any left, top or bottom drawables set elsewhere are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
        if (mListener != null) {
            mListener.showClearIcon(visible);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // hasFocus() keeps the mark hidden when text is set in code on a field without focus.
        setClearIconVisible(hasFocus() && s.length() > 0);
        if (mListener != null) {
            mListener.doTextChanged(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface NextWorkListener {
        void onClear();

        void doFocusChange(boolean hasFocus);

        void showClearIcon(boolean focus);

        void doTextChanged(String text);
    }
}
