/*
 * Response body that adds the server's appid string to the shared status fields.
 */
package app.account;

import com.google.gson.annotations.SerializedName;

public final class AppIdResponse extends BaseResponse {
    @SerializedName("appid")
    public String appId;
}
