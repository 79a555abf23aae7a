package app.sdk.impl.manager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.zsrun.apkdownloader.ApkDownloaderAPI;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Off the main thread, asks the server at httpUrl for the newest build and downloads it if newer than i. */
    public void checkUpdate(int httpUrl, String channelCodeId, String apiKey, Context context, String str, int i,
                            String company) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri url = Uri.parse(context.getString(httpUrl)).buildUpon()
                            .appendQueryParameter("channelCodeId", channelCodeId)
                            .appendQueryParameter("apiKey", apiKey)
                            .appendQueryParameter("versionName", str)
                            .appendQueryParameter("versionCode", String.valueOf(i))
                            .appendQueryParameter("company", company).build();
                    JSONObject update;
                    try (Scanner answer = new Scanner(new URL(url.toString()).openStream(), "UTF-8")) {
                        update = new JSONObject(answer.useDelimiter("\\A").next());
                    }
                    if (update.getInt("versionCode") > i) {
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
