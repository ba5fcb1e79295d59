/*
 * Login answer handed to the game: result "success" or "fail", the server message, and on success
 * the account's openid, name and game token.
 */
package com.jalvator.sdk.model;

public class LoginMessageinfo {
    private String result;
    private String msg;
    private String gametoken;
    private String uname;
    private String openid;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGametoken() {
        return gametoken;
    }

    public void setGametoken(String gametoken) {
        this.gametoken = gametoken;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
