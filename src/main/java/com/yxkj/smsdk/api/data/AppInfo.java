/*
 * Plain data for one app row; the tests fill it field by field.
 */
package com.yxkj.smsdk.api.data;

public class AppInfo {
    public String icon_url;
    public String apkname;
    public String packageName;
    public String url;
    public String app_des;
}
