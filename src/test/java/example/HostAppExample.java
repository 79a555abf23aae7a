/*
 * A single Robolectric run that builds a whole host screen: a three-row app list above banner and
 * flow containers. It then makes every ToponAdPlatform call in start-up, load, show, lifecycle and
 * update order. It asserts nothing. ShadowLog is sent to System.out and the callback prints each
 * call, so the console output shows what happened.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxkj.smsdk.api.R;
import com.yxkj.smsdk.api.callback.AdCallback;
import com.yxkj.smsdk.api.data.AppInfo;
import com.yxkj.smsdk.api.params.CommonAdParams;
import com.yxkj.smsdk.api.params.CommonAppInitParams;
import com.yxkj.smsdk.api.params.SMGParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import app.list.AppListAdapter;
import app.sdk.impl.platform.AdPlatformBase;
import app.topon.ToponAdPlatform;

/**
 * A host app's part, run under Robolectric, with the update server's stand-in running (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {
    @Test
    public void run() throws Exception {
        // Set before anything logs, so every later log line reaches the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.setupActivity(Activity.class);
        AppInfo[] apps = new AppInfo[3];
        for (int i = 0; i < 3; i++) {
            apps[i] = new AppInfo();
            // Each row starts with name, description and package all equal to app0, app1 or app2,
            // and with an empty icon and url.
            apps[i].apkname = apps[i].app_des = apps[i].packageName = "app" + i;
            apps[i].icon_url = apps[i].url = "";
        }
        // Row 0 names this app's own package, only row 1 gets a url, and row 2 has neither, so the
        // taps below meet each case.
        apps[0].packageName = activity.getPackageName(); // installed
        apps[1].url = "http://127.0.0.1:8080/game.apk";
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AppListAdapter(activity, Arrays.asList(apps)));
        LinearLayout screen = new LinearLayout(activity);
        screen.addView(list);
        CommonAdParams ad = new CommonAdParams();
        screen.addView(ad.bannerContainer = new FrameLayout(activity));
        screen.addView(ad.flowAdContainer = new FrameLayout(activity));
        activity.setContentView(screen);
        // Lays out the list, so getChildAt finds the three rows.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).performClick();
        }
        AdPlatformBase platform = new ToponAdPlatform();
        SMGParams params = new SMGParams();
        CommonAppInitParams init = params.commonAppInitParams;
        init.toponAppId = "app1";
        // One placement id, p1, for every ad type. The app key and debug flag keep their defaults,
        // null and false.
        init.toponBannerPlacementId = init.toponFlowPlacementId = init.toponRewardPlacementId = "p1";
        init.toponInterstitialPlacementId = init.topon_interstitialVideoAdCodeId = "p1";
        platform.onApplicationCreate(activity.getApplication(), params);
        platform.loadBannerAd(activity);
        platform.loadFlowAd(activity);
        platform.loadInterstitialAd(activity);
        platform.loadInterstitialAdVideo(activity);
        platform.loadRewardAd(activity);
        AdCallback callback = (AdCallback) Proxy.newProxyInstance(AdCallback.class.getClassLoader(),
                new Class<?>[]{AdCallback.class}, (proxy, method, args) -> {
                    System.out.println(method.getName() + Arrays.asList(args));
                    return null;
                });
        // The code ids are set only after the loads. The interstitial video id stays null, but
        // isInterstitialVideo is false, so the static id c1 is used.
        ad.topon_interstitialAdCodeId = ad.topon_rewardAdCodeId = ad.topon_bannerCodeId = ad.topon_flowAdCodeId = "c1";
        ad.bannerWidthPx = ad.flowAdWPx = 640;
        ad.bannerHeightPx = ad.flowAdHPx = 100;
        platform.showInterstitial(activity, ad, callback);
        platform.showRewardedAd(activity, ad, callback);
        platform.showBanner(activity, ad, callback);
        platform.showInformationFlowAd(activity, ad, callback);
        // No full-screen video code id exists, so this is expected to report an error through the
        // callback, as in the platform test.
        platform.showFullScreenVideoAd(activity, ad, callback);
        platform.onActivityPause(activity);
        platform.onActivityResume(activity);
        platform.onActivityDestroy(activity);
        platform.checkUpdate(activity, R.string.update_url, "channel1", "1.0", 1, "apikey1");
        // The update check runs on its own thread, and nothing else waits for it, so this sleep
        // gives its output time to appear.
        Thread.sleep(2000);
    }
}
