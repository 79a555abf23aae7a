/*
 * Connects the shared ad-platform contract to ToponCNAPI. The load methods preload placements with
 * ids from the SMGParams object kept in memory under "SMG_PARAMS". The show methods take ids,
 * containers and sizes from the CommonAdParams they are given. Each show method wraps the caller's
 * AdCallback in a ToponCallback that forwards every event unchanged, tagged with "topon" and a
 * fixed ad-type label. Application and activity lifecycle calls go to the base class first, and
 * some of them are then passed on to the ToponCNAPI singleton.
 */
package app.topon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.yxkj.smsdk.api.callback.AdCallback;
import com.yxkj.smsdk.api.params.CommonAdParams;
import com.yxkj.smsdk.api.params.SMGParams;
import com.yxkj.smsdk.utils.ChannelUtil;
import com.yxkj.toponcq.api.ToponCNAPI;
import com.yxkj.toponcq.api.callback.ToponCallback;

import app.sdk.impl.manager.AdManager;
import app.sdk.impl.platform.AdPlatformBase;

public class ToponAdPlatform extends AdPlatformBase {
    /**
     * Used only by the log lines in the interstitial-video callback; the other callbacks forward
     * events without logging.
     */
    public static final String TAG = "SMGParams";
    @Override
    public void checkUpdate(Context context, int httpUrl, String channelCodeId, String versionName, int versionCode, String apiKey) {
        // The arguments are passed in a different order from this method's own signature (url,
        // channel, key, context, version name, version code), followed by the fixed "chuangqu"
        // string, so renaming or reordering parameters here must keep the AdManager order.
        AdManager.getInstance().checkUpdate(httpUrl, channelCodeId, apiKey, context, versionName, versionCode,"chuangqu");
    }

    @Override
    public void loadBannerAd(Activity activity) {
        super.loadBannerAd(activity);
        // Each load method expects SMGParams to be cached under this exact key beforehand, because
        // its commonAppInitParams field is read without a check.
        SMGParams smgParams = CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        ToponCNAPI.getInstance().loadBannerAd(activity,smgParams.commonAppInitParams.toponBannerPlacementId);
    }

    @Override
    public void loadFlowAd(Activity activity) {
        super.loadFlowAd(activity);
        SMGParams smgParams = CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        // Besides the placement id, the flow preload passes the expected width and height in
        // pixels from the same cached init params.
        ToponCNAPI.getInstance().loadFlowAd(activity,smgParams.commonAppInitParams.toponFlowPlacementId,smgParams.commonAppInitParams.toponFlowPlacementExpectWpx,smgParams.commonAppInitParams.toponFlowPlacementExpectHpx);
    }

    @Override
    public void loadInterstitialAd(Activity activity) {
        super.loadInterstitialAd(activity);
        SMGParams smgParams = CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        ToponCNAPI.getInstance().loadInterstitialAd(activity,smgParams.commonAppInitParams.toponInterstitialPlacementId);
    }

    @Override
    public void loadInterstitialAdVideo(Activity activity) {
        super.loadInterstitialAdVideo(activity);
        SMGParams smgParams = CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        // The video interstitial reads its id from topon_interstitialVideoAdCodeId, a different
        // field from the plain interstitial's toponInterstitialPlacementId.
        ToponCNAPI.getInstance().loadInterstitialAdVideo(activity,smgParams.commonAppInitParams.topon_interstitialVideoAdCodeId);
    }

    @Override
    public void loadRewardAd(Activity activity) {
        super.loadRewardAd(activity);
        SMGParams smgParams = CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        ToponCNAPI.getInstance().loadRewardAd(activity,smgParams.commonAppInitParams.toponRewardPlacementId);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // Only the base class handles creation; ToponCNAPI receives pause, resume and destroy, but
        // not create, stop or activity results.
        super.onActivityCreate(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        super.onActivityDestroy(activity);
        // Destroy, pause and resume are forwarded after the base class has run, so any base-class
        // cleanup runs before the ad SDK's.
        ToponCNAPI.getInstance().onDestroy();
    }

    @Override
    public void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
        ToponCNAPI.getInstance().onPause();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        ToponCNAPI.getInstance().onResume();
    }

    @Override
    public void onActivityStop(Activity activity) {
        super.onActivityStop(activity);
    }

    @Override
    public void onApplicationCreate(Application application,SMGParams params) {
        super.onApplicationCreate(application , params);
        // Initialises ToponCNAPI with the app id, app key and debug flag from the params passed in
        // here, not from the memory cache, plus the channel that ChannelUtil reads from the
        // application.
        ToponCNAPI.getInstance().onApplication(application,params.commonAppInitParams.toponAppId,params.commonAppInitParams.toponAppKey,params.commonAppInitParams.toponIsDebug, ChannelUtil.getChannel(application));
    }


    @Override
    public void showInterstitial(Activity activity, CommonAdParams commonAdParams, final AdCallback callback) {
        // One flag chooses between the two interstitial kinds, and each kind uses its own code id.
        // Both report to the caller under the same "Interstitial" label, so the caller cannot tell
        // them apart from the callback alone.
        if (commonAdParams.isInterstitialVideo) {
            ToponCNAPI.getInstance().showInterstitialAdVideo(activity, commonAdParams.topon_interstitialVideoAdCodeId, new ToponCallback() {
                @Override
                public void onError(String code, String message) {
                    // SDK error codes and messages reach the caller as they are, after the
                    // platform and ad-type labels.
                    callback.onError("topon","Interstitial",code,message);
                }

                @Override
                public void onAdLoadSuccess() {
                    callback.onAdLoadSuccess("topon", "Interstitial");
                }

                @Override
                public void onAdShowFailed() {
                    callback.onAdShowFailed("topon", "Interstitial");
                }

                @Override
                public void onAdShow(String msg) {
                    // Only this video branch logs show, click, close and completion events; load
                    // success, show failure and errors are forwarded without logging.
                    Log.i(TAG, "onAdShow: " + msg);
                    callback.onAdShow("topon", "Interstitial", msg);
                }

                @Override
                public void onAdClicked(String msg) {
                    Log.i(TAG, "onAdClicked: " + msg);
                    callback.onAdClicked("topon", "Interstitial", msg);
                }

                @Override
                public void onAdClose(String msg) {
                    Log.i(TAG, "onAdClose: " + msg);
                    callback.onAdClose("topon", "Interstitial", msg);
                }

                @Override
                public void onAdCompleted(String msg) {
                    Log.i(TAG, "onAdCompleted: " + msg);
                    callback.onAdCompleted("topon", "Interstitial", msg);
                }
            });
        } else {
            // The plain interstitial forwards the same seven events as the video branch, without
            // logging.
            ToponCNAPI.getInstance().showInterstitialAd(activity, commonAdParams.topon_interstitialAdCodeId, new ToponCallback() {
                @Override
                public void onError(String code, String message) {
                    callback.onError("topon","Interstitial",code,message);
                }

                @Override
                public void onAdLoadSuccess() {
                    callback.onAdLoadSuccess("topon", "Interstitial");
                }

                @Override
                public void onAdShowFailed() {
                    callback.onAdShowFailed("topon", "Interstitial");
                }

                @Override
                public void onAdShow(String msg) {
                    callback.onAdShow("topon", "Interstitial", msg);
                }

                @Override
                public void onAdClicked(String msg) {
                    callback.onAdClicked("topon", "Interstitial", msg);
                }

                @Override
                public void onAdClose(String msg) {
                    callback.onAdClose("topon", "Interstitial", msg);
                }

                @Override
                public void onAdCompleted(String msg) {
                    callback.onAdCompleted("topon", "Interstitial", msg);
                }
            });
        }
    }

    @Override
    public void showRewardedAd(Activity activity, CommonAdParams commonAdParams, final AdCallback callback) {
        // Rewarded ads report under the "rewardAd" label; the completion event is forwarded like
        // every other event, with no extra handling here.
        ToponCNAPI.getInstance().showRewardAd(activity, commonAdParams.topon_rewardAdCodeId, new ToponCallback() {
            @Override
            public void onAdLoadSuccess() {
                callback.onAdLoadSuccess("topon", "rewardAd");
            }

            @Override
            public void onAdShowFailed() {
                callback.onAdShowFailed("topon", "rewardAd");
            }

            @Override
            public void onAdShow(String msg) {
                callback.onAdShow("topon", "rewardAd", msg);
            }

            @Override
            public void onAdClicked(String msg) {
                callback.onAdClicked("topon", "rewardAd", msg);
            }

            @Override
            public void onAdClose(String msg) {
                callback.onAdClose("topon", "rewardAd", msg);
            }

            @Override
            public void onAdCompleted(String msg) {
                callback.onAdCompleted("topon", "rewardAd", msg);
            }

            @Override
            public void onError(String code, String message) {
                callback.onError("topon", "rewardAd", code, message);
            }
        });
    }

    @Override
    public void showBanner(Activity activity, CommonAdParams commonAdParams, final AdCallback callback) {
        // The banner is placed in the caller's bannerContainer at the given pixel size; ToponCNAPI
        // receives the container and size with no checks here.
        ToponCNAPI.getInstance().showBannerAd(activity, commonAdParams.topon_bannerCodeId, commonAdParams.bannerContainer, commonAdParams.bannerWidthPx, commonAdParams.bannerHeightPx, new ToponCallback() {
            @Override
            public void onAdLoadSuccess() {
                callback.onAdLoadSuccess("topon", "banner");
            }

            @Override
            public void onAdShowFailed() {
                callback.onAdShowFailed("topon", "banner");
            }

            @Override
            public void onAdShow(String msg) {
                callback.onAdShow("topon", "banner", msg);
            }

            @Override
            public void onAdClicked(String msg) {
                callback.onAdClicked("topon", "banner", msg);
            }

            @Override
            public void onAdClose(String msg) {
                callback.onAdClose("topon", "banner", msg);
            }

            @Override
            public void onAdCompleted(String msg) {
                callback.onAdCompleted("topon", "banner", msg);
            }

            @Override
            public void onError(String code, String message) {
                callback.onError("topon", "banner", code, message);
            }
        });
    }

    @Override
    public void showInformationFlowAd(Activity activity, CommonAdParams commonAdParams, final AdCallback callback) {
        // Works like showBanner, but with the flow container, the flow size fields and the
        // "flowAd" label.
        ToponCNAPI.getInstance().showFlowAd(activity, commonAdParams.topon_flowAdCodeId, commonAdParams.flowAdContainer, commonAdParams.flowAdWPx, commonAdParams.flowAdHPx, new ToponCallback() {
            @Override
            public void onAdLoadSuccess() {
                callback.onAdLoadSuccess("topon", "flowAd");
            }

            @Override
            public void onAdShowFailed() {
                callback.onAdShowFailed("topon", "flowAd");
            }

            @Override
            public void onAdShow(String msg) {
                callback.onAdShow("topon", "flowAd", msg);
            }

            @Override
            public void onAdClicked(String msg) {
                callback.onAdClicked("topon", "flowAd", msg);
            }

            @Override
            public void onAdClose(String msg) {
                callback.onAdClose("topon", "flowAd", msg);
            }

            @Override
            public void onAdCompleted(String msg) {
                callback.onAdCompleted("topon", "flowAd", msg);
            }

            @Override
            public void onError(String code, String message) {
                callback.onError("topon", "flowAd", code, message);
            }
        });
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, CommonAdParams commonAdParams, AdCallback callback) {
        // Full-screen video is not offered through this platform: the caller gets an error at once
        // with an empty code and the "fullVideo" label, and ToponCNAPI is never called.
        callback.onError("topon", "fullVideo", "", "暂无该类型的广告");
    }
}
