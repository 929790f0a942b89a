/*
 * Adds no behavior to BaseActivity: onCreate only calls through, and TreeCenterActivity builds on
 * it.
 */
package com.dratelor.mix.main.TreeCenter;

import android.os.Bundle;

import com.dratelor.mix.base.BaseActivity;

public class TreeCenterBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
