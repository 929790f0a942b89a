/*
 * Gives BaseActivity's hooks empty bodies so subclasses override only what they need; onClick does
 * nothing here, so a subclass calling super.onClick gets no added behaviour.
 */
package com.dratelor.play3.ui.TreeCenter;

import android.os.Bundle;
import android.view.View;

import com.dratelor.play3.base.BaseActivity;

public class TreeCenterBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUi() {

    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void initSettings() {

    }

    @Override
    protected void freeMe() {

    }

    @Override
    public void onClick(View v) {

    }



}
