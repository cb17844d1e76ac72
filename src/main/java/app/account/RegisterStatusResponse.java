/*
 * Register-status body with two integer fields, register and pass, plus the server's now_ts
 * timestamp.
 */
package app.account;

import com.google.gson.annotations.SerializedName;

public final class RegisterStatusResponse extends BaseResponse {
    @SerializedName("register")
    public int register;

    @SerializedName("pass")
    public int pass;

    @SerializedName("now_ts")
    public long nowTs;
}
