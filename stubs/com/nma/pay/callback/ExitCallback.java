// Stand-in for the channel SDK's exit dialog callback.
package com.nma.pay.callback;

public interface ExitCallback {
    void onConfirmExit();

    void onCancelExit();
}
