package com.dratelor.mix.bean;

/**
 * 退出登录
 */

public class LogoutBean {
}
