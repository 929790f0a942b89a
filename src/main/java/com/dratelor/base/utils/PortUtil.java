/*
 * Accepts a string only if it is made of digits and names a port from 1 to 65535.
 */
package com.dratelor.base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PortUtil {

    public static boolean isPort(String port) {
        Pattern numReg = Pattern.compile("[0-9]+");
        Matcher numMat = numReg.matcher(port);

        // The length check runs before Integer.valueOf, so at most five digits are parsed and
        // cannot overflow an int. "0" and "65536" fail the range checks.
        return numMat.matches() &&
                port.length() < 6 &&
                Integer.valueOf(port) >= 1 &&
                Integer.valueOf(port) <= 65535;
    }
}
