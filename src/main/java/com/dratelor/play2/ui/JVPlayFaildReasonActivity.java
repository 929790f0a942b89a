package com.dratelor.play2.ui;

import android.widget.TextView;

import com.jovetech.CloudSee.play2.R;

/**
 * Why a play2 window failed to connect, and how to fix it: the texts come with the screen
 * (extras title and method) instead of from play3's failure maps. The call-service link and back
 * work as in play3's screen.
 */
public class JVPlayFaildReasonActivity extends com.dratelor.play3.ui.JVPlayFaildReasonActivity {

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_play_failed_reason);
        getTopBarView().setTopBar(R.drawable.selector_back_icon, -1,
                getIntent().getStringExtra("title"), this);
        ((TextView) findViewById(R.id.method_textview)).setText(getIntent().getStringExtra("method"));
        findViewById(R.id.about_base_service).setOnClickListener(this);
    }
}
