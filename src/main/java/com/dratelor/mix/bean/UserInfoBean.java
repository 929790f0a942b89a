package com.dratelor.mix.bean;

/**
 * Holder of the user information answer.
 */
public class UserInfoBean {

    /**
     * The "data" of get_user_info; level is sent as user_level in PTZ calls.
     */
    public static class UserInfo {
        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
