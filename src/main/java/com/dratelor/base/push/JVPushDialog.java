/*
 * Shows a dialog built from a JSON payload that outside touches cannot cancel; its integer "type"
 * picks the layout and fill method. Type 0 fills a title, a button label and three dash-separated
 * texts; any other type fills the title, the button and one line with enlarged digits. The next
 * button either just closes when "url" is empty or notifies the listener first, and update swaps
 * in a new payload before showing again.
 */
package com.dratelor.base.push;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.R;

public class JVPushDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnNextClickListener mListener;
    /**
     * Payload shared by onCreate, both fill methods and onClick; update replaces it.
     */
    private JSONObject mContent;
    private Button mNext;
    private TextView mTitle, mContent_lt, mContent_lb, mRmb;
    private ImageButton mClose;

    public JVPushDialog(Context context, JSONObject content, OnNextClickListener listener) {
        super(context, R.style.customDialog);
        mContext = context;
        mContent = content;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // The layout has to be set before any findViewById call, so both layouts need every id
        // looked up below; the same type test later picks the matching fill method.
        if(mContent.getInteger("type") == 0){
            setContentView(R.layout.dialog_push_content_0);
        }else{
            setContentView(R.layout.dialog_push_content_1);
        }

        findViewById(R.id.push_close).setOnClickListener(this);
        mNext = (Button) findViewById(R.id.push_next);

        mTitle = (TextView) findViewById(R.id.push_title);
        mContent_lt = (TextView) findViewById(R.id.push_content_lt);
        mContent_lb = (TextView) findViewById(R.id.push_content_lb);
        mRmb = (TextView) findViewById(R.id.push_coupon);

        mNext.setOnClickListener(this);

        if (mContent.getInteger("type") == 0) {
            setMsg();
        } else {
            setMsg1();
        }
    }

    // "content" holds the top line, the optional bottom line and the coupon text, separated by "-"
    private void setMsg() {
        if (mContent == null) {
            return;
        }
        // Any exception, such as a missing key giving null to split or too few parts, is printed
        // and skipped, so views set before it keep their new text and the rest keep the old.
        try {
            mTitle.setText(mContent.getString("title"));
            mNext.setText(mContent.getString("btn"));
            // split drops trailing empty parts: "Top--9.9" gives ["Top","","9.9"] and hides the
            // bottom line, while "Top-Bottom" gives two parts, so reading the coupon throws after
            // both lines are set.
            String[] tmpStr = mContent.getString("content").split("-");
            mContent_lt.setText(tmpStr[0]);
            if(TextUtils.isEmpty(tmpStr[1])){
                mContent_lb.setVisibility(View.GONE);
            }else{
                mContent_lb.setVisibility(View.VISIBLE);
                mContent_lb.setText(tmpStr[1]);
            }
            mRmb.setText(tmpStr[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMsg1() {
        if (mContent == null) {
            return;
        }
        try {
            mTitle.setText(mContent.getString("title"));
            mNext.setText(mContent.getString("btn"));
            mContent_lt.setText(getSSStr(mContent.getString("content")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Renders digits and dots larger and in bold
    private SpannableString getSSStr(String mStr) {
        SpannableString ss = new SpannableString(mStr);
        for(int i = 0; i < mStr.length(); i ++){
            char c = mStr.charAt(i);
            if((c >= '0' && c <= '9') || c == '.'){
                // Size 23 is in dip since the second argument is true; each matching character
                // gets its own pair of spans, so "9.9" receives three size and three bold spans.
                AbsoluteSizeSpan absoluteSizeSpanHuge = new AbsoluteSizeSpan(23,true);
                ss.setSpan(absoluteSizeSpanHuge,i,i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), i, i+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.push_close) {
            dismiss();
        } else if (id == R.id.push_next) {
            // The listener receives only the clicked view; the url stays reachable through
            // getContent.
            if(TextUtils.isEmpty(mContent.getString("url"))){
                dismiss();
                return;
            }
            if (mListener != null) {
                mListener.onNextClicked(v);
            }
            dismiss();
        }
    }

    public JSONObject getContent() {
        // Never returns null: a missing payload yields a fresh empty JSONObject that is not
        // stored.
        return mContent == null ? new JSONObject() : mContent;
    }

    public void update(JSONObject content) {
        mContent = content;
        // Before the first show the views are still null, so the fill fails inside its try; show
        // then runs onCreate, which fills the views from the new payload.
        if (mContent.getInteger("type") == 0) {
            setMsg();
        } else {
            setMsg1();
        }
        show();
    }

    public interface OnNextClickListener {
        public void onNextClicked(View v);
    }


}
