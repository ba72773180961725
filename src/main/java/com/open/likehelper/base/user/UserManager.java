/*
 * Keeps one login record for the whole process. The record is loaded from shared preferences as
 * JSON on the first call that brings a non-null context, and the whole record is written back
 * after each account or token change. The preferences helper is only created by that first init,
 * so logout and the setters depend on it having run. logout posts its reset to the main thread, so
 * a read right after logout may still see the old account and token.
 */
package com.open.likehelper.base.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.open.likehelper.common.Constants.SharedPreferencesKey;
import com.open.likehelper.util.SharedPreferUtils;

public class UserManager {

    private static volatile UserManager instance;
    private SharedPreferUtils sharedPreferUtils;
    private Gson gson = new Gson();
    private UserInfo userInfo;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        // This runs on every call, but init only acts the first time a non-null context arrives,
        // and any later context is ignored.
        instance.init(context);
        return instance;
    }

    private void init(Context context){
        if(context != null && this.context == null){
            this.context = context;
            sharedPreferUtils = new SharedPreferUtils(context);
            String json = sharedPreferUtils.getString(SharedPreferencesKey.loginInfo, null);
            // A missing key gives a null json string, which Gson turns into null, so the check
            // below replaces it with an empty record.
            userInfo = gson.fromJson(json, new TypeToken<UserInfo>() {
            }.getType());
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
    }

    public boolean isLoggedIn(){
        // Init and logout leave an empty object, so only a saved account counts as a login.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getAccount());
    }

    public void logout(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                userInfo = new UserInfo();
                sharedPreferUtils.clearPreferences();
            }
        });
    }

    public String getAccount(){
        return userInfo != null ? userInfo.getAccount() : null;
    }

    /**
     * Needs a prior init with a context, since userInfo is used unchecked.
     */
    public void setAccount(String account){
        userInfo.setAccount(account);
        saveUserInfo();
    }

    public String getToken(){
        return userInfo != null ? userInfo.getToken() : null;
    }

    public void setToken(String token){
        userInfo.setToken(token);
        saveUserInfo();
    }

    /**
     * Writes the whole record each time, so setting the token keeps the account that was saved
     * earlier, and the reverse.
     */
    private void saveUserInfo(){
        String json = gson.toJson(userInfo);
        sharedPreferUtils.putString(SharedPreferencesKey.loginInfo, json);
    }
}
