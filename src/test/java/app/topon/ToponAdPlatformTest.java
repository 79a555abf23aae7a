/*
 * Robolectric tests that drive ToponAdPlatform through AdPlatformBase and compare, line by line,
 * what is logged under the ToponCNAPI tag. The callback is a dynamic proxy that logs each
 * AdCallback call under that same tag, so platform calls and callback events form one ordered
 * transcript. The update check is tested against a local HTTP server. Each test builds new fields,
 * so every transcript starts empty.
 */
package app.topon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.yxkj.smsdk.api.R;
import com.yxkj.smsdk.api.callback.AdCallback;
import com.yxkj.smsdk.api.params.CommonAdParams;
import com.yxkj.smsdk.api.params.CommonAppInitParams;
import com.yxkj.smsdk.api.params.SMGParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.stream.Collectors;

import app.sdk.impl.platform.AdPlatformBase;

@RunWith(RobolectricTestRunner.class)
public class ToponAdPlatformTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final AdPlatformBase platform = new ToponAdPlatform();
    private final CommonAdParams ad = new CommonAdParams();
    /**
     * Every AdCallback method has parameters, so args is never null. Every method is void, so
     * returning null is fine.
     */
    private final AdCallback callback = (AdCallback) Proxy.newProxyInstance(AdCallback.class.getClassLoader(),
            new Class<?>[]{AdCallback.class}, (proxy, method, args) -> {
                Log.i("ToponCNAPI", method.getName() + Arrays.asList(args));
                return null;
            });

    /** The lines logged under tag; the AdCallback logs as ToponCNAPI too. */
    private static String told(String tag) {
        // Each entry ends in a newline, so no logs give an empty string and each expected
        // transcript ends with a newline.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
    }

    @Test
    public void startInitialisesToponAndKeepsParamsForTheLoads() {
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "store9");
        // Puts CHANNEL meta-data into the app's package info; the test expects it to reach the
        // init line as channel=store9.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        SMGParams params = new SMGParams();
        CommonAppInitParams init = params.commonAppInitParams;
        init.toponAppId = "app1";
        init.toponAppKey = "key1";
        init.toponIsDebug = true;
        init.toponBannerPlacementId = "b1";
        init.toponFlowPlacementId = "f1";
        init.toponFlowPlacementExpectWpx = 320;
        init.toponFlowPlacementExpectHpx = 240;
        init.toponInterstitialPlacementId = "i1";
        init.topon_interstitialVideoAdCodeId = "v1";
        init.toponRewardPlacementId = "r1";
        // The start-up call comes first, so the load lines can use the placement ids it stored;
        // the expected transcript has the init line before them.
        platform.onApplicationCreate(activity.getApplication(), params);
        platform.loadBannerAd(activity);
        platform.loadFlowAd(activity);
        platform.loadInterstitialAd(activity);
        platform.loadInterstitialAdVideo(activity);
        platform.loadRewardAd(activity);
        assertEquals("init appId=app1 appKey=key1 debug=true channel=store9\nload banner b1\nload flow f1 320x240\n"
                + "load interstitial i1\nload interstitial video v1\nload reward r1\n", told("ToponCNAPI"));
    }

    @Test
    public void interstitialShowsStaticOrVideoAsInterstitial() {
        // The first call has isInterstitialVideo false and no static code id. So the test expects
        // a null code id and error -1, and the platform still calls show. The second call uses
        // video code id v but still reports type Interstitial.
        ad.topon_interstitialVideoAdCodeId = "v";
        platform.showInterstitial(activity, ad, callback);
        ad.isInterstitialVideo = true;
        platform.showInterstitial(activity, ad, callback);
        assertEquals("show interstitial null\nonError[topon, Interstitial, -1, no ad unit]\nshow interstitial video v\n"
                + "onAdLoadSuccess[topon, Interstitial]\nonAdShow[topon, Interstitial, v]\nonAdClose[topon, Interstitial, v]\n",
                told("ToponCNAPI"));
    }

    @Test
    public void rewardedAdReportsAsRewardAdAndFullVideoFails() {
        // Only the reward code id is set. The full-screen video call is expected to fail at once
        // with an empty error code and no show line, so it never reaches the Topon API.
        ad.topon_rewardAdCodeId = "r";
        platform.showRewardedAd(activity, ad, callback);
        platform.showFullScreenVideoAd(activity, ad, callback);
        // A reward ad is expected to report onAdCompleted before onAdClose.
        assertEquals("show reward r\nonAdLoadSuccess[topon, rewardAd]\nonAdShow[topon, rewardAd, r]\nonAdCompleted[topon, "
                + "rewardAd, r]\nonAdClose[topon, rewardAd, r]\nonError[topon, fullVideo, , 暂无该类型的广告]\n", told("ToponCNAPI"));
    }

    @Test
    public void bannerAndFlowAdGoIntoTheirContainersAtTheirSizes() {
        ad.topon_bannerCodeId = "b";
        ad.topon_flowAdCodeId = "f";
        ad.bannerContainer = new FrameLayout(activity);
        ad.flowAdContainer = new FrameLayout(activity);
        // With chained assignments, the banner is 300 wide and 50 high and the flow ad 50 wide and
        // 300 high, so a swapped width and height would fail the checks below.
        ad.bannerWidthPx = ad.flowAdHPx = 300;
        ad.bannerHeightPx = ad.flowAdWPx = 50;
        platform.showBanner(activity, ad, callback);
        platform.showInformationFlowAd(activity, ad, callback);
        assertEquals(300, ad.bannerContainer.getChildAt(0).getLayoutParams().width);
        assertEquals(300, ad.flowAdContainer.getChildAt(0).getLayoutParams().height);
        // Banner and flow ads stay in their containers, so no onAdClose is expected for them.
        assertEquals("show banner b\nonAdLoadSuccess[topon, banner]\nonAdShow[topon, banner, b]\nshow flow f\n"
                + "onAdLoadSuccess[topon, flowAd]\nonAdShow[topon, flowAd, f]\n", told("ToponCNAPI"));
    }

    @Test
    public void onlyPauseResumeAndDestroyReachTopon() {
        platform.onActivityCreate(activity);
        platform.onActivityPause(activity);
        platform.onActivityResume(activity);
        platform.onActivityResult(activity, 1, 0, null);
        platform.onActivityStop(activity);
        platform.onActivityDestroy(activity);
        // create, result and stop are expected to reach nothing, which leaves exactly three lines.
        assertEquals("pause\nresume\ndestroy\n", told("ToponCNAPI"));
    }

    @Test
    public void checkUpdateDownloadsOnlyANewerBuild() throws Exception {
        String[] query = new String[1];
        // Uses a fixed loopback port, 8080, so creating the server throws if the port is taken.
        // The query check passes only if R.string.update_url names this server's /update.json.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/update.json", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            // The keys are single-quoted, which org.json accepts. The served versionCode is 2.
            byte[] body = "{'versionCode':2,'url':'http://127.0.0.1/2.apk','apkname':'two','app_des':'new'}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // versionCode 2 equals the server's, so this call must not download. The 1.0 call with
        // versionCode 1 must download. query keeps only the last request, so it shows the second
        // call's parameters, and company is supplied by the platform.
        platform.checkUpdate(activity, R.string.update_url, "ch1", "2.0", 2, "api1");
        // checkUpdate returns before its thread finishes, and nothing else can be waited on, so
        // fixed sleeps give each request time to complete.
        Thread.sleep(1500);
        platform.checkUpdate(activity, R.string.update_url, "ch1", "1.0", 1, "api1");
        Thread.sleep(1500);
        server.stop(0);
        assertEquals("channelCodeId=ch1&apiKey=api1&versionName=1.0&versionCode=1&company=chuangqu", query[0]);
        // A single download line shows that the same-version call downloaded nothing.
        assertEquals("download http://127.0.0.1/2.apk as two.apk: new\n", told("ApkDownloaderAPI"));
    }
}
