// Stand-in for the AllenVersionChecker library: the user declined the update.
package com.allenliu.versionchecklib.v2.callback;

public interface OnCancelListener {
    void onCancel();
}
