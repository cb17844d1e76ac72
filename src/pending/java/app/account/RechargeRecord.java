package app.account;

import m6.b_2;

/**
 * One pay history entry; unlike the responses, it has no status fields.
 */
public final class RechargeRecord {
    @b_2("recharge_days")
    public int rechargeDays;

    /** 开通时间 */
    @b_2("buy_ts")
    public long buyTs;
}
