/*
 * Masks personal numbers for display, keeping the start and end of a phone number or ID number and
 * replacing the middle with asterisks.
 */
package com.lanbevio.hezhong.utili;

public class StringUtils {

    /**
     * 手机号中间四位显示为*，如138****1234
     */
    public static String getPhone(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // An 11-digit number keeps its first 3 and last 4 digits. Anything beyond eleven
        // characters stays visible after the mask, and shorter strings are returned unmasked.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 身份证号只显示前四位和后四位
     */
    public static String getIdNo(String idNo) {
        if (idNo == null || idNo.length() <= 8) {
            return idNo;
        }
        StringBuilder builder = new StringBuilder(idNo.substring(0, 4));
        // One asterisk is added per character beyond eight, so an 18-character ID shows its first
        // 4 characters, 10 asterisks and its last 4, keeping the original length.
        for (int i = 8; i < idNo.length(); i++) {
            builder.append('*');
        }
        return builder.append(idNo.substring(idNo.length() - 4)).toString();
    }
}
