package app.account;

import m6.b_2;

public final class PayUrlResponse extends BaseResponse {
    @b_2("pay_url")
    private String payUrl;

    /**
     * Returns null unless pay_url has been set on this instance.
     */
    public final String getPayUrl() {
        return payUrl;
    }
}
