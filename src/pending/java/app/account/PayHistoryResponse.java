package app.account;

import java.util.List;

import m6.b_2;

public final class PayHistoryResponse extends BaseResponse {
    @b_2("now_ts")
    public long nowTs;

    /**
     * Null until assigned, so check it before iterating.
     */
    @b_2("pay_history")
    public List<RechargeRecord> payHistory;
}
