/*
 * Draws the refresh header, a title text and an icon, and switches their content as the
 * pull-to-refresh frame reports state changes through the PtrUIHandler callbacks. Construction
 * reads the rotate-animation time from attributes, inflates the layout into this view and resets
 * it. onUIRefreshPrepare picks the starting text and icon from the frame's pull-to-refresh mode.
 * onUIPositionChange swaps them when a touch drags the header across the refresh offset. The
 * refresh-begin and refresh-complete callbacks show the refreshing and complete texts.
 */
package com.dratelor.base.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.base.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;

/**
 * ptrclassicheader
 */
public class MyPtrClassicHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Rotate icon shown next to the title.
     */
    private static SimpleDateFormat sDataFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static final String KEY_SharedPreferences = "cube_ptr_classic_last_update";
    // 箭头图标
    private ImageView mHeaderRotate;
    // 标题显示
    private TextView mTitleTextView;
    // 旋转动画的时间
    private int mRotateAniTime = 150;

    public MyPtrClassicHeader(Context context) {
        super(context);
        initViews(null);
    }

    public MyPtrClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public MyPtrClassicHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    /**
     * obtainStyledAttributes also accepts null attrs, which the one-argument constructor passes.
     * In that case the default of 150 stays in place unless a style supplies the attribute.
     */
    protected void initViews(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs,
                R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            // Index 0 is the first attribute of the PtrClassicHeader styleable; the current field
            // value is the fallback.
            mRotateAniTime = arr.getInt(0, mRotateAniTime);
            arr.recycle();
        }
        buildAnimation();
        // Inflating with this as the root attaches the layout to the header itself, so the
        // returned view is this and the lookups search its children.
        View header = LayoutInflater.from(getContext()).inflate(
                R.layout.my_ptr_classic_header, this);
        mHeaderRotate = (ImageView) header
                .findViewById(R.id.ptr_classic_header_roate_icon);
        mTitleTextView = (TextView) header
                .findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        resetView();
    }

    public void setRotateAniTime(int time) {
        // A time of 0, or the value already set, returns without rebuilding the animation.
        if (time == mRotateAniTime || time == 0) {
            return;
        }
        mRotateAniTime = time;
        buildAnimation();
    }

    public void setLastUpdateTimeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        // The object's class name becomes the key, so every instance of one class shares a key;
        // object must be non-null, since calling getClass on null throws.
        setLastUpdateTimeKey(object.getClass().getName());
    }

    private void resetView() {
        hideRotateView();
    }

    private void buildAnimation() {}

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // In pull-to-refresh mode the header starts with the pull_down_to_refresh text and icon,
        // otherwise with the pull_down pair. The crossing handlers below switch between these two
        // pairs.
        mTitleTextView.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            mTitleTextView.setText(getResources().getString(R.string.ptr_pull_down_to_refresh));
            mHeaderRotate.setImageResource(R.drawable.pull_down_to_refresh);
        } else {
            mTitleTextView.setText(getResources().getString(R.string.ptr_pull_down));
            mHeaderRotate.setImageResource(R.drawable.pull_down);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        hideRotateView();
        mTitleTextView.setVisibility(View.VISIBLE);
        // Resource-id overload of setText; it shows the same string as loading it through
        // getResources.
        mTitleTextView.setText(R.string.ptr_refreshing);
        mHeaderRotate.setImageResource(R.drawable.pull_down);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideRotateView();
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(getResources().getString(R.string.ptr_refresh_complete));
        mHeaderRotate.setImageResource(R.drawable.pull_down);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
            byte status, PtrIndicator ptrIndicator) {
        // The offset is read from the frame on every call rather than cached, so a change to the
        // frame's refresh offset takes effect on the next move.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Reacts only when the last and current positions lie on opposite sides of the offset
        // during a touch in PREPARE status. With offset 100, moving from 105 to 95 takes this
        // branch; moving from 95 to 105 takes the next one. Landing exactly on 100 from below does
        // not count as a crossing until a later move passes it.
        if (currentPos < mOffsetToRefresh
                && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromBottomUnderTouch(frame);
            }
        } else if (currentPos > mOffsetToRefresh
                && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch
                    && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromTopUnderTouch(frame);
            }
        }
    }

    /**
     * Called when the header is dragged down past the offset. In pull-to-refresh mode nothing
     * changes, so the text set by onUIRefreshPrepare stays.
     */
    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
        if (!frame.isPullToRefresh()) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(R.string.ptr_pull_down_to_refresh);
            mHeaderRotate.setImageResource(R.drawable.pull_down_to_refresh);
        }
    }

    /**
     * Called when the header is dragged back above the offset, and restores the same text and icon
     * that onUIRefreshPrepare chose for the frame's mode.
     */
    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        mTitleTextView.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            mTitleTextView.setText(getResources().getString(R.string.ptr_pull_down_to_refresh));
            mHeaderRotate.setImageResource(R.drawable.pull_down_to_refresh);
        } else {
            mTitleTextView.setText(getResources().getString(R.string.ptr_pull_down));
            mHeaderRotate.setImageResource(R.drawable.pull_down);
        }
    }

    private void hideRotateView() {
    }

}
