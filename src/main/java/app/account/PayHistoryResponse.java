/*
 * Payment history body: the server's now_ts and the list of RechargeRecord entries, which Gson
 * leaves null when absent.
 */
package app.account;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PayHistoryResponse extends BaseResponse {
    @SerializedName("now_ts")
    public long nowTs;

    @SerializedName("pay_history")
    public List<RechargeRecord> payHistory;
}
