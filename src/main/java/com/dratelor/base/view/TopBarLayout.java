package com.dratelor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratelor.base.R;

/**
 * The title bar of a screen: a left button (an image), the title with an optional pull-down mark,
 * and a right button that shows an image or a text. Clicks on both buttons go to the listener
 * given to setTopBar, with the ids left_btn and right_btn. A resource of -1 or 0 hides a button.
 * Used as the root of common_titlebar; placed empty in a layout, it adds its views itself.
 */
public class TopBarLayout extends RelativeLayout {

    private ImageView mLeftBtn;
    private TextView mTitle;
    private ImageView mPulldown;
    private TextView mRightBtn;
    private OnClickListener mListener;

    public TopBarLayout(Context context) {
        super(context);
    }

    public TopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    private void ensureViews() {
        if (mLeftBtn != null) {
            return;
        }
        if (findViewById(R.id.left_btn) == null) {
            inflate(getContext(), R.layout.base_topbar_items, this);
        }
        mLeftBtn = (ImageView) findViewById(R.id.left_btn);
        mTitle = (TextView) findViewById(R.id.center_title);
        mPulldown = (ImageView) findViewById(R.id.iv_pulldown);
        mRightBtn = (TextView) findViewById(R.id.right_btn);
    }

    public void setTopBar(int leftRes, int rightRes, int titleRes, OnClickListener listener) {
        setTopBar(leftRes, rightRes, titleRes > 0 ? getContext().getString(titleRes) : "", listener);
    }

    public void setTopBar(int leftRes, int rightRes, String title, OnClickListener listener) {
        ensureViews();
        if (leftRes > 0) {
            mLeftBtn.setImageResource(leftRes);
            mLeftBtn.setVisibility(View.VISIBLE);
        } else {
            mLeftBtn.setVisibility(View.GONE);
        }
        mLeftBtn.setOnClickListener(listener);
        mRightBtn.setOnClickListener(listener);
        mListener = listener;
        setRightButtonRes(rightRes);
        setTitle(title);
    }

    public void setTitle(String title) {
        ensureViews();
        mTitle.setText(title);
    }

    /**
     * Shows the right button as the image, or hides it for -1 or 0.
     */
    public void setRightButtonRes(int res) {
        ensureViews();
        mRightBtn.setText("");
        if (res > 0) {
            mRightBtn.setBackgroundResource(res);
            mRightBtn.setVisibility(View.VISIBLE);
        } else {
            mRightBtn.setBackgroundResource(0);
            mRightBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the right button as a text in the colour (a colour value, not a resource).
     */
    public void setRightTextResAndColor(int textRes, int color) {
        ensureViews();
        mRightBtn.setBackgroundResource(0);
        mRightBtn.setText(textRes);
        mRightBtn.setTextColor(color);
        mRightBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the pull-down mark beside the title (View.VISIBLE, GONE, ...).
     */
    public void showPulldownIcon(int visibility) {
        ensureViews();
        mPulldown.setVisibility(visibility);
        // A title with the pull-down mark is tapped like the buttons.
        findViewById(R.id.content_lyt).setOnClickListener(visibility == View.VISIBLE ? mListener : null);
    }
}
