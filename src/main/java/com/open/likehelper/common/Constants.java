/*
 * Holds app-wide fixed values: a tag, a folder name, remote addresses, a count limit, file names
 * for the nickname and comment JSON, string keys, and the keys used in shared preferences.
 */
package com.open.likehelper.common;

public class Constants {

    public static final String officialTag = "Official_1";
    public static final String appFolder = "/LikeHelper/";
    public static final String adImageUrl = "https://assets.example/x_wechat_moments/ad/img_main";
    public static final String upgradeUrl = "https://assets.example/x_wechat_moments/upgrade/";
    public static final int maxCount = 100;
    public static final String locationCallbackUrl = "http://callback.example/location/callback.html";
    /**
     * The picker address embeds the callback address as its backurl parameter, so changing the
     * callback also changes this address.
     */
    public static final String locationPickerUrl = "http://apis.map.qq.com/tools/locpicker?search=1&type=0&backurl="
            + locationCallbackUrl + "&key=YOUR_MAP_API_KEY&referer=likehelper";

    public static final String nicknameFileName = "nickname.json";
    public static final String commentFileName = "comment.json";

    public static final String titleKey = "title";
    public static final String urlKey = "url";
    public static final String locationKey = "location";
    public static final String momentKey = "moment";

    public static class SharedPreferencesKey {
        public static final String newVersionCode = "new_version_code";
        public static final String lastCheckUpgradeTime = "last_check_upgrade_time";
        /**
         * UserManager stores the JSON of the login record under this key.
         */
        public static final String loginInfo = "loginInfo";
    }
}
