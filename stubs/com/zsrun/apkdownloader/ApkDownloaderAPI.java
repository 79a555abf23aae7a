// Stand-in for the apk downloader library, which can't be had here: hands the download on to
// Android's DownloadManager.
package com.zsrun.apkdownloader;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

public class ApkDownloaderAPI {
    public static void download(Context context, String url, String name, String description) {
        Log.i("ApkDownloaderAPI", "download " + url + " as " + name + ".apk: " + description);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setDescription(description)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name + ".apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
