/*
 * A singleton that asks a server for a newer build and hands that build to ApkDownloaderAPI.
 * checkUpdate returns at once. A new thread builds the request URL from a string resource and five
 * query parameters, reads the whole reply as one JSON object, and downloads only when the reply's
 * versionCode is strictly greater than the caller's. Every failure on the way, such as a network
 * error, an empty body or a missing key, is only logged under AdManager; the caller gets no result
 * back.
 */
package app.sdk.impl.manager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.zsrun.apkdownloader.ApkDownloaderAPI;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

public class AdManager {
    /**
     * Created eagerly and holds no fields, so calls from different threads share nothing but the
     * instance.
     */
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Off the main thread, downloads the server's newest build if it is newer than versionCode. */
    public void checkUpdate(int httpUrl, String channelCodeId, String apiKey, Context context, String versionName,
                            int versionCode, String company) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // httpUrl is a string resource id, not a URL. The parameters are appended in
                    // this order, so the query reads
                    // channelCodeId=ch1&apiKey=api1&versionName=1.0&versionCode=1&company=… as
                    // checked in the platform test.
                    Uri url = Uri.parse(context.getString(httpUrl)).buildUpon()
                            .appendQueryParameter("channelCodeId", channelCodeId)
                            .appendQueryParameter("apiKey", apiKey)
                            .appendQueryParameter("versionName", versionName)
                            .appendQueryParameter("versionCode", String.valueOf(versionCode))
                            .appendQueryParameter("company", company).build();
                    JSONObject update;
                    try (Scanner answer = new Scanner(new URL(url.toString()).openStream(), "UTF-8")) {
                        // The \\A delimiter matches only at the start of the input, so next()
                        // returns the whole body. An empty body throws and ends up in the catch
                        // below.
                        update = new JSONObject(answer.useDelimiter("\\A").next());
                    }
                    // With a reply of 2 and a local versionCode of 2, nothing is downloaded; with
                    // a local 1, it downloads. url and apkname are required, since getString
                    // throws when they are missing, while app_des falls back to an empty string.
                    if (update.getInt("versionCode") > versionCode) {
                        ApkDownloaderAPI.download(context, update.getString("url"),
                                update.getString("apkname"), update.optString("app_des"));
                    }
                } catch (Exception e) {
                    Log.e("AdManager", "checkUpdate failed", e);
                }
            }
        }).start();
    }
}
