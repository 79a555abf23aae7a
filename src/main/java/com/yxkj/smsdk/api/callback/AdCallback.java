/*
 * Receives the outcomes of one ad show. Each method names the platform and the ad type, for
 * example topon and rewardAd; some also carry a message, which holds the ad's code id in the
 * tests.
 */
package com.yxkj.smsdk.api.callback;

public interface AdCallback {
    /**
     * The error code is a string and may be empty.
     */
    void onError(String platform, String type, String code, String message);

    void onAdLoadSuccess(String platform, String type);

    void onAdShowFailed(String platform, String type);

    void onAdShow(String platform, String type, String msg);

    void onAdClicked(String platform, String type, String msg);

    void onAdClose(String platform, String type, String msg);

    void onAdCompleted(String platform, String type, String msg);
}
