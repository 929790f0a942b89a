/*
 * Holds process name strings: the main name equals the package name, and each other one adds a
 * colon-prefixed suffix to it.
 */
package com.dratelor.index;

public class MixUtils {
    public static final String PROCESS_MAIN_NAME = "com.dratelor.mix";
    public static final String PROCESS_GUEST_NAME = "com.dratelor.mix:guest";
    public static final String PROCESS_WEB_NAME = "com.dratelor.mix:web";
    public static final String PROCESS_SERVICE_NAME = "com.dratelor.mix:message";


}
