/*
 * Plain holder for an account string and a token string, which UserManager saves as JSON for the
 * login.
 */
package com.open.likehelper.base.user;

public class UserInfo {

    private String account;
    private String token;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
