/*
 * Fixed test login credentials and a test server address and port, all as strings.
 */
package com.dratelor.mix.util;

public class ConstTest {
    public static final String mTestUser = "system";
    public static final String mTestPwd = "YOUR_TEST_PASSWORD";
    /**
     * 测试服务器地址
     */
    public static final String mTestServer = "203.0.113.10";
    public static final String mTestPort = "9090";
}
