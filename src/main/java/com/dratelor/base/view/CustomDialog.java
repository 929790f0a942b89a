/*
 * Builds a CustomDialog in the customDialog style from the layout base_dialog_custom. Builder
 * setters store texts, an optional content view and the button listeners, and each returns the
 * builder for chaining. create inflates the layout, fills and shows only the parts that were
 * given, and makes the dialog use the layout. A given content view takes the place of the message.
 * A button is set up only when its text is non-null.
 */
package com.dratelor.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratelor.base.R;

/**
 * The app's dialog: an optional title, a message or a custom view, and up to two buttons. A
 * button's listener gets the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; it closes the dialog
 * itself when it wants to.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.customDialog);
    }

    public static class Builder {
        /**
         * Used for resource strings, for inflating the layout and as the dialog's context.
         */
        private final Context mContext;
        private String mTitle;
        private String mMessage;
        private View mContentView;
        private String mPositiveText;
        private String mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            // The resource is resolved here, when the setter runs, not later in create.
            return setTitle(mContext.getString(titleRes));
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int messageRes) {
            return setMessage(mContext.getString(messageRes));
        }

        /**
         * A view shown in place of the message.
         */
        public Builder setContentView(View view) {
            // When set, create ignores any message.
            mContentView = view;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getString(textRes), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getString(textRes), listener);
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(mContext);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.base_dialog_custom, null);

            TextView title = (TextView) layout.findViewById(R.id.base_dialog_title);
            // A null or empty title leaves the title view as the layout defines it.
            if (!TextUtils.isEmpty(mTitle)) {
                title.setText(mTitle);
                title.setVisibility(View.VISIBLE);
            }
            if (mContentView != null) {
                FrameLayout content = (FrameLayout) layout.findViewById(R.id.base_dialog_content);
                // addView throws IllegalStateException for a view that already has a parent, so
                // the view is detached first; this also lets a second create reuse the same view.
                if (mContentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                }
                content.addView(mContentView);
                content.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(mMessage)) {
                TextView message = (TextView) layout.findViewById(R.id.base_dialog_message);
                message.setText(mMessage);
                message.setVisibility(View.VISIBLE);
            }
            // Both buttons go through the same helper; which is the value their listener receives.
            bindButton(dialog, (TextView) layout.findViewById(R.id.base_dialog_positive),
                    mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) layout.findViewById(R.id.base_dialog_negative),
                    mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Only null skips the button; an empty string still shows an empty, clickable button.
            if (text == null) {
                return;
            }
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click with a listener leaves the dialog open unless the listener dismisses
                    // it; a click without one just closes it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
