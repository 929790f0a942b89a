/*
 * Holds one notice URL string with a getter and setter; the value is not validated.
 */
package com.dratelor.mix.bean;

public class PushUrlBean
{

    private String noticeUrl;

    public String getNoticeUrl()
    {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl)
    {
        this.noticeUrl = noticeUrl;
    }
}
