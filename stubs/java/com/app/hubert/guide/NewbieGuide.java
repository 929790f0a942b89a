/*
 * Stand-in for the NewbieGuide library (no registry here serves it), written from the app's
 * callers: shows the guide pages one after the other over the activity's content; a tap moves on.
 * Without alwaysShow, a label is shown once (remembered in the app's preferences).
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label = "";
    private boolean alwaysShow;

    private NewbieGuide(Activity activity) {
        this.activity = activity;
    }

    public static NewbieGuide with(Activity activity) {
        return new NewbieGuide(activity);
    }

    public NewbieGuide setLabel(String label) {
        this.label = label;
        return this;
    }

    public NewbieGuide alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public NewbieGuide addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
        if (!alwaysShow && prefs.getBoolean(label, false)) {
            return;
        }
        prefs.edit().putBoolean(label, true).apply();
        showPage(0);
    }

    private void showPage(final int index) {
        if (index >= pages.size()) {
            return;
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity);
        LayoutInflater.from(activity).inflate(pages.get(index).getLayoutRes(), overlay, true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(overlay);
                showPage(index + 1);
            }
        });
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
