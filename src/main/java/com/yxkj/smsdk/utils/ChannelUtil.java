package com.yxkj.smsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtil {
    /** The app's channel: the CHANNEL meta-data of its manifest, empty where there is none. */
    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = metaData == null ? null : metaData.get("CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
