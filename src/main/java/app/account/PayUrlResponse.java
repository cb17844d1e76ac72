/*
 * Response body carrying the payment URL, exposed read-only through getPayUrl.
 */
package app.account;

import com.google.gson.annotations.SerializedName;

public final class PayUrlResponse extends BaseResponse {
    @SerializedName("pay_url")
    private String payUrl;

    public final String getPayUrl() {
        return payUrl;
    }
}
