/*
 * Public fields for one account: user id, nickname, mail, phone, int flags and old_user.
 */
package com.dratelor.mix.bean;

public class AcctProperty {

    /**
     * 用户ID
     */
    public String user;
    /**
     * 用户昵称
     */
    public String nickname;
    /**
     * 用户邮箱
     */
    public String mail;
    /**
     * 用户手机号
     */
    public String phone;
    /**
     * 用户属性
     */
    public int flags;
    /**
     * 待迁移ID
     */
    public String old_user;

}
