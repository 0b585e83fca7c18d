// Stand-in for the ultra-pull-to-refresh library (load-more fork): where the pulled content stands.
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {
    /** A pull refreshes once it goes this much beyond the header's height. */
    public static final float RATIO_TO_REFRESH = 1.2f;

    private int currentPosY, lastPosY, headerHeight;
    private boolean underTouch;

    public void setCurrentPos(int posY) {
        lastPosY = currentPosY;
        currentPosY = posY;
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
    }

    public void setUnderTouch(boolean underTouch) {
        this.underTouch = underTouch;
    }

    /** Offset of the content from its rest place: > 0 pulled down, < 0 pulled up. */
    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getLastPosY() {
        return lastPosY;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * The library truncates height times a settable ratio; this stub rounds a fixed one, never
     * below 1.
     */
    public int getOffsetToRefresh() {
        return Math.max(1, Math.round(headerHeight * RATIO_TO_REFRESH));
    }

    public boolean isUnderTouch() {
        return underTouch;
    }
}
