/*
 * Holds a PTZ control answer as a token string and a nested Result that carries an integer move
 * speed.
 */
package com.dratelor.mix.bean;

/**
 * Answer of a PTZ control call: the control token and the current speed.
 */
public class PtzTokenStat {
    private String token;
    /**
     * result is null until set, so getResult().getMovespeed() needs a null check first.
     */
    private Result result;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private int movespeed;

        public int getMovespeed() {
            return movespeed;
        }

        public void setMovespeed(int movespeed) {
            this.movespeed = movespeed;
        }
    }
}
