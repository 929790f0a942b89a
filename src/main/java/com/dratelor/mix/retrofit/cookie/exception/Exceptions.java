/*
 * Formats msg with params and always throws IllegalArgumentException; ("bad %s", "x") throws "bad
 * x".
 */
package com.dratelor.mix.retrofit.cookie.exception;

/**
 * Description: 自定义异常处理类
 *
 */
public class Exceptions {
    public static void illegalArgument(String msg, Object... params) {
        throw new IllegalArgumentException(String.format(msg, params));
    }
}
