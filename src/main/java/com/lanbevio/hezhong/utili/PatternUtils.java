/*
 * Checks whether an entire string matches a regular expression, treating a null input as no match.
 */
package com.lanbevio.hezhong.utili;

import java.util.regex.Pattern;

public class PatternUtils {

    /**
     * 整个字符串是否匹配正则
     */
    public static boolean match(String input, String regex) {
        return input != null && Pattern.matches(regex, input);
    }
}
