// Stand-in for the TopOn ad service, which is not rebuilt here. It keeps no state: it logs what it
// is told, and answers a show through the callback without any real ad.
package com.yxkj.toponcq.api;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.yxkj.toponcq.api.callback.ToponCallback;

public class ToponCNAPI {
    public static ToponCNAPI getInstance() {
        return new ToponCNAPI();
    }

    private static void log(String message) {
        Log.i("ToponCNAPI", message);
    }

    public void onApplication(Application application, String appId, String appKey, boolean isDebug, String channel) {
        log("init appId=" + appId + " appKey=" + appKey + " debug=" + isDebug + " channel=" + channel);
    }

    public void loadBannerAd(Activity activity, String placementId) {
        log("load banner " + placementId);
    }

    public void loadFlowAd(Activity activity, String placementId, int expectWpx, int expectHpx) {
        log("load flow " + placementId + " " + expectWpx + "x" + expectHpx);
    }

    public void loadInterstitialAd(Activity activity, String placementId) {
        log("load interstitial " + placementId);
    }

    public void loadInterstitialAdVideo(Activity activity, String placementId) {
        log("load interstitial video " + placementId);
    }

    public void loadRewardAd(Activity activity, String placementId) {
        log("load reward " + placementId);
    }

    public void onPause() {
        log("pause");
    }

    public void onResume() {
        log("resume");
    }

    public void onDestroy() {
        log("destroy");
    }

    public void showInterstitialAd(Activity activity, String codeId, ToponCallback callback) {
        show("interstitial", codeId, null, 0, 0, callback);
    }

    public void showInterstitialAdVideo(Activity activity, String codeId, ToponCallback callback) {
        show("interstitial video", codeId, null, 0, 0, callback);
    }

    public void showRewardAd(Activity activity, String codeId, ToponCallback callback) {
        show("reward", codeId, null, 0, 0, callback);
    }

    public void showBannerAd(Activity activity, String codeId, ViewGroup container, int widthPx, int heightPx, ToponCallback callback) {
        show("banner", codeId, container, widthPx, heightPx, callback);
    }

    public void showFlowAd(Activity activity, String codeId, ViewGroup container, int widthPx, int heightPx, ToponCallback callback) {
        show("flow", codeId, container, widthPx, heightPx, callback);
    }

    // An empty code id is no ad unit. Banner and flow ads stay in their container.
    private void show(String kind, String codeId, ViewGroup container, int widthPx, int heightPx, ToponCallback callback) {
        log("show " + kind + " " + codeId);
        if (codeId == null || codeId.isEmpty()) {
            callback.onError("-1", "no ad unit");
            return;
        }
        callback.onAdLoadSuccess();
        if (container != null) {
            container.addView(new View(container.getContext()), new ViewGroup.LayoutParams(widthPx, heightPx));
        }
        callback.onAdShow(codeId);
        if (kind.equals("reward")) {
            callback.onAdCompleted(codeId);
        }
        if (container == null) {
            callback.onAdClose(codeId);
        }
    }
}
