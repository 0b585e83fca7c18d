// Stand-in for the Banner library (1.4 API): the indicator position constant the code uses.
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}
