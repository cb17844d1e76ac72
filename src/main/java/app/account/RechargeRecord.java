package app.account;

import com.google.gson.annotations.SerializedName;

/**
 * One pay history entry; unlike the responses, it has no status fields.
 */
public final class RechargeRecord {
    /** The purchase's id; orders purchases made at the same time. */
    @SerializedName("id")
    public long id;

    @SerializedName("recharge_days")
    public int rechargeDays;

    /** 开通时间 */
    @SerializedName("buy_ts")
    public long buyTs;
}
