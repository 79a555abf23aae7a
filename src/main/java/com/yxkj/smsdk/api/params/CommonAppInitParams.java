/*
 * Start-up settings for the Topon platform: app id, key, debug flag, the placement id for each
 * load method, and the flow ad's expected size in pixels.
 */
package com.yxkj.smsdk.api.params;

public class CommonAppInitParams {
    public String toponAppId;
    public String toponAppKey;
    public boolean toponIsDebug;
    public String toponBannerPlacementId;
    public String toponFlowPlacementId;
    public int toponFlowPlacementExpectWpx;
    public int toponFlowPlacementExpectHpx;
    public String toponInterstitialPlacementId;
    public String topon_interstitialVideoAdCodeId;
    public String toponRewardPlacementId;
}
