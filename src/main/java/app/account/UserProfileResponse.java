/*
 * User-profile body with the same fields as UserInfoResponse, except a plain nickname in place of
 * wechat_nickname, plus a check for status code 422.
 */
package app.account;

import com.google.gson.annotations.SerializedName;

public final class UserProfileResponse extends BaseResponse {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("head_img_url")
    public String headImgUrl;

    @SerializedName("phone_num")
    public String phoneNum;

    @SerializedName("device_uuid")
    public String deviceUuid;

    @SerializedName("now_ts")
    public long nowTs;

    @SerializedName("create_ts")
    public long createTs;

    public final boolean isUnprocessable() {
        // True only for exactly 422; such a response also fails isSuccess, which needs 200.
        return statusCode == 422;
    }
}
