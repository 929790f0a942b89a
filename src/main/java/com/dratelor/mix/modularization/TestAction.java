package com.dratelor.mix.modularization;

import android.content.Context;
import android.text.TextUtils;

import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * Description:本地Action
 * {"module", actionName, "key 1"(可选), "key 2"(可选), ...}
 * <p>
 */
public class TestAction extends MaAction {
    public TestAction() {
    }

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> params) {

        String dataString = "";
        // A missing key and an empty value are both skipped, so only non-empty values are
        // appended.
        if (!TextUtils.isEmpty(params.get("1"))) {
            dataString += params.get("1");
        }

        if (!TextUtils.isEmpty(params.get("2"))) {
            dataString += params.get("2");
        }
        return new MaActionResult.Builder()
                .code(0)
                .msg("success")
                .object(null)
                .data("Hi, I'm customer. <<<" + dataString)
                .build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> params) {
        return false;
    }
}
