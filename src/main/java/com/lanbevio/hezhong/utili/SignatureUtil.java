/*
 * Makes a random six-digit code: nextInt gives 0 to 999999 and %06d zero-pads it, so 4821 becomes
 * "004821".
 */
package com.lanbevio.hezhong.utili;

import java.security.SecureRandom;

public class SignatureUtil {

    /**
     * 生成6位数字验证码
     */
    public static String generateValid() {
        return String.format("%06d", new SecureRandom().nextInt(1000000));
    }
}
