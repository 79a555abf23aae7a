// Stand-in for the TopOn ad service's callback, which can't be had here: the outcomes of one ad.
package com.yxkj.toponcq.api.callback;

public interface ToponCallback {
    void onError(String code, String message);

    void onAdLoadSuccess();

    void onAdShowFailed();

    void onAdShow(String msg);

    void onAdClicked(String msg);

    void onAdClose(String msg);

    void onAdCompleted(String msg);
}
