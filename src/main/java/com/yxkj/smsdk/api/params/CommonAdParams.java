/*
 * Per-call settings for the show methods: an ad unit code id for each ad type, plus a container
 * and a pixel size for banner and flow ads.
 */
package com.yxkj.smsdk.api.params;

import android.view.ViewGroup;

public class CommonAdParams {
    /**
     * When true, showInterstitial uses the video code id instead of the static one.
     */
    public boolean isInterstitialVideo;
    public String topon_interstitialAdCodeId;
    public String topon_interstitialVideoAdCodeId;
    public String topon_rewardAdCodeId;
    public String topon_bannerCodeId;
    public String topon_flowAdCodeId;
    public ViewGroup bannerContainer;
    public int bannerWidthPx;
    public int bannerHeightPx;
    public ViewGroup flowAdContainer;
    public int flowAdWPx;
    public int flowAdHPx;
}
