/*
 * The base class every ad platform adapter extends. A subclass must supply the update check and
 * the five show methods. The load and lifecycle hooks are empty by default, so a subclass
 * overrides only the ones its ad library needs. Callers are expected to run onApplicationCreate
 * first, because it stores the start-up params that later calls read; the Topon test calls it
 * before any load.
 */
package app.sdk.impl.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.yxkj.smsdk.api.callback.AdCallback;
import com.yxkj.smsdk.api.params.CommonAdParams;
import com.yxkj.smsdk.api.params.SMGParams;

/**
 * The base of ad platforms: keeps the start params under "SMG_PARAMS" for the load methods.
 */
public abstract class AdPlatformBase {
    /**
     * The parameter order differs from AdManager.checkUpdate: httpUrl is a string resource id, and
     * apiKey comes last.
     */
    public abstract void checkUpdate(Context context, int httpUrl, String channelCodeId, String versionName, int versionCode, String apiKey);

    /**
     * The load methods take only the activity; placement ids have to come from the params stored
     * by onApplicationCreate.
     */
    public void loadBannerAd(Activity activity) {
    }

    public void loadFlowAd(Activity activity) {
    }

    public void loadInterstitialAd(Activity activity) {
    }

    public void loadInterstitialAdVideo(Activity activity) {
    }

    public void loadRewardAd(Activity activity) {
    }

    /**
     * The lifecycle hooks do nothing here. The Topon test expects only pause, resume and destroy
     * to be forwarded.
     */
    public void onActivityCreate(Activity activity) {
    }

    public void onActivityDestroy(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityStop(Activity activity) {
    }

    /**
     * A subclass that overrides this must call super, or the params are never stored under
     * SMG_PARAMS. A later call stores new params under the same key.
     */
    public void onApplicationCreate(Application application, SMGParams params) {
        CacheMemoryUtils.getInstance().put("SMG_PARAMS", params);
    }

    /**
     * Each show call gets its own per-call params, and its outcome arrives through the callback
     * rather than as a return value.
     */
    public abstract void showInterstitial(Activity activity, CommonAdParams commonAdParams, AdCallback callback);

    public abstract void showRewardedAd(Activity activity, CommonAdParams commonAdParams, AdCallback callback);

    public abstract void showBanner(Activity activity, CommonAdParams commonAdParams, AdCallback callback);

    public abstract void showInformationFlowAd(Activity activity, CommonAdParams commonAdParams, AdCallback callback);

    public abstract void showFullScreenVideoAd(Activity activity, CommonAdParams commonAdParams, AdCallback callback);
}
