/*
 * Accepts a whole string made of an optional "+" with digits, then "1", a digit from 1 to 9, and
 * nine more digits.
 */
package com.welnolor.app.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    /**
     * 检验手机号码
     * @param number
     * @return
     */
    public static boolean isMobileNO(String number) {
        String regex = "(\\+\\d+)?1[123456789]\\d{9}$";
        return Pattern.matches(regex, number);
    }
}
