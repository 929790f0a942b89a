/*
 * Builds the HTTP header map for a cloud request, signed with MD5 digests from MD5Util, and offers
 * a UTF-8 round-trip helper. createHeader takes the host from AddrPortUtil.getLatestAddr(), stamps
 * the current time in UTC+8, and derives X-Sign from the method, path, timestamp, user, a digest
 * of the params and a digest of the password.
 */
package com.dratelor.base.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * cloud header工具类
 *
 */
public class HeaderUtil {

    /**
     * 创建请求header
     * 
     * @param user
     *            endUserId
     * @param pw
     *            用户密码
     * @param urlString
     *            请求路径
     * @param params
     *            请求参数
     * @param sessionId
     *            sessionId
     * @return
     */
    public static HashMap<String, Object> createHeader(String user, String pw,
            String urlString, String params, String sessionId) {

        HashMap<String, Object> mHeaderValue = new HashMap<String, Object>();

        mHeaderValue.put("Host", AddrPortUtil.getLatestAddr().getAddr());
        mHeaderValue.put("Connection", "close");
        mHeaderValue.put("Content-Type", "application/json");
        mHeaderValue.put("Content-Length", 1000);
        // The pattern prints "+08:00" as literal text, so setting the zone to GMT+08:00 keeps the
        // printed clock consistent with that offset.
        SimpleDateFormat xDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+08:00");
        xDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        String xDate = xDateFormat.format(new Date());
        mHeaderValue.put("X-Date", xDate);
        // The user is URL-encoded with the platform default charset here, but the signature below
        // uses the raw user string.
        mHeaderValue.put("X-User", URLEncoder.encode(user));

        // The order is "POST", path, the same xDate sent in X-Date, raw user, then MD5(params),
        // then MD5(dummyMD5 + MD5(pw)); X-Sign is the MD5 of the whole string.
        String Signature = "POST" + urlString + xDate + user;

        String dummyMD5 = "SIGN_SALT_PLACEHOLDER";
        Signature += MD5Util.string2MD5(params);
        Signature += MD5Util.string2MD5(dummyMD5 + MD5Util.string2MD5(pw));
        mHeaderValue.put("X-Sign", MD5Util.string2MD5(Signature));
        mHeaderValue.put("X-SessionID", sessionId);
        return mHeaderValue;
    }

    /** 
     * UTF8转中文
     * @param param  
     * @return  
     */
    public static String toUtf8(String param) {  
        String actionStr = null;  
        byte[] b;  
        try {  
            // Returns null only if UTF-8 is unsupported; a null param throws NullPointerException.
            b = param.getBytes("UTF-8");  
              
            actionStr = new String(b,"UTF-8"); // 重新编码  
        } catch (UnsupportedEncodingException e) {  
            e.printStackTrace();  
        } 
        return actionStr;  
    } 
}
