package app.account;

import m6.b_2;

/**
 * Adds the verification code and the server time to the common status fields.
 */
public final class VerifyCodeResponse extends BaseResponse {
    @b_2("verify_code")
    public String verifyCode;

    @b_2("now_ts")
    public long nowTs;
}
