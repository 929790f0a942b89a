/*
 * Stand-in for the router library com.spinytech.macore: what an action answers.
 */
package com.spinytech.macore;

public class MaActionResult {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = 1;
    public static final int CODE_NOT_FOUND = 2;

    private final int code;
    private final String msg;
    private final String data;
    private final Object object;

    private MaActionResult(Builder builder) {
        code = builder.code;
        msg = builder.msg;
        data = builder.data;
        object = builder.object;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public Object getObject() {
        return object;
    }

    public static class Builder {
        private int code;
        private String msg;
        private String data;
        private Object object;

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder object(Object object) {
            this.object = object;
            return this;
        }

        public MaActionResult build() {
            return new MaActionResult(this);
        }
    }
}
