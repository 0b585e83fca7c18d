// Stand-in for the ultra-pull-to-refresh library (load-more fork): the frame with a ready-made text header.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    /** One line of text telling the state of the pull. */
    private static class PtrClassicDefaultHeader extends TextView implements PtrUIHandler {
        PtrClassicDefaultHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int pad = Math.round(16 * getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            setText("下拉刷新");
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            setText("正在刷新...");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            setText("刷新完成");
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            if (status == PtrFrameLayout.PTR_STATUS_PREPARE)
                setText(indicator.getCurrentPosY() >= indicator.getOffsetToRefresh() ? "释放立即刷新" : "下拉刷新");
        }
    }
}
