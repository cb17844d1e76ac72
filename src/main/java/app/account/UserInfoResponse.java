/*
 * User-info body mapped by Gson. UserInfoCallback stores userId, deviceUuid, wechatNickname,
 * headImgUrl and createTs, and does not read phoneNum or nowTs.
 */
package app.account;

import com.google.gson.annotations.SerializedName;

public final class UserInfoResponse extends BaseResponse {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("wechat_nickname")
    public String wechatNickname;

    @SerializedName("head_img_url")
    public String headImgUrl;

    @SerializedName("phone_num")
    public String phoneNum;

    @SerializedName("device_uuid")
    public String deviceUuid;

    @SerializedName("now_ts")
    public long nowTs;

    /**
     * UserInfoCallback multiplies this by 1000 before storing it.
     */
    @SerializedName("create_ts")
    public long createTs;
}
