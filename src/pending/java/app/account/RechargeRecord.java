package app.account;

import com.google.gson.annotations.SerializedName;

/**
 * One pay history entry; unlike the responses, it has no status fields.
 */
public final class RechargeRecord {
    @SerializedName("recharge_days")
    public int rechargeDays;

    /** 开通时间 */
    @SerializedName("buy_ts")
    public long buyTs;
}
