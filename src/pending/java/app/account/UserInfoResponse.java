package app.account;

import m6.b_2;

/**
 * UserInfoCallback multiplies create_ts by 1000 before storing it, and copies the other fields
 * unchanged.
 */
public final class UserInfoResponse extends BaseResponse {
    @b_2("user_id")
    public long userId;

    @b_2("wechat_nickname")
    public String wechatNickname;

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
}
