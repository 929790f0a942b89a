/*
 * Holds a parsed record-list reply; callers go through getResult, then getRecordlist, and either
 * step is null when that part of the reply is absent.
 */
package com.dratelor.play3.bean;

import java.util.List;

/**
 * A device's answer to "get_record_list": {"result":{"recordlist":[...]}}.
 */
public class ResponseRemoteListResult {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<RemoteRecordBean> recordlist;

        public List<RemoteRecordBean> getRecordlist() {
            return recordlist;
        }
    }
}
