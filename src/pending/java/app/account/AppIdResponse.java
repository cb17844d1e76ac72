package app.account;

import m6.b_2;

/**
 * Passed whole to onAppIdLoaded when isSuccess holds; otherwise null is passed.
 */
public final class AppIdResponse extends BaseResponse {
    @b_2("appid")
    public String appId;
}
