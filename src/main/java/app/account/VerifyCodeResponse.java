/*
 * Body holding the verification code string from the server and its now_ts timestamp.
 */
package app.account;

import com.google.gson.annotations.SerializedName;

public final class VerifyCodeResponse extends BaseResponse {
    @SerializedName("verify_code")
    public String verifyCode;

    @SerializedName("now_ts")
    public long nowTs;
}
