package com.mi.shoppingmall.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtil {

    //大陆手机号：11位，1开头，第二位3-9
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNum(String phone) {
        if (phone == null || phone.isEmpty()) {
            return false;
        }
        return PHONE.matcher(phone).matches();
    }
}
