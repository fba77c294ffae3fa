// Stand-in for the channel SDK's real-name (age) query callback.
package com.nma.pay.callback;

public interface RealNameInfoCallBack {
    void onGetRealNameInfoSuccess(boolean needInformedAge, int age);

    void onGetRealNameInfoFailed(String reason);
}
