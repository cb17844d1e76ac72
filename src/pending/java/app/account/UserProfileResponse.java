package app.account;

import m6.b_2;

public final class UserProfileResponse extends BaseResponse {
    @b_2("user_id")
    public long userId;

    @b_2("nickname")
    public String nickname;

    @b_2("head_img_url")
    public String headImgUrl;

    @b_2("phone_num")
    public String phoneNum;

    @b_2("device_uuid")
    public String deviceUuid;

    @b_2("now_ts")
    public long nowTs;

    @b_2("create_ts")
    public long createTs;

    /**
     * 422 is checked apart from isSuccess, so callers can tell it from other failures.
     */
    public final boolean isUnprocessable() {
        return statusCode == 422;
    }
}
