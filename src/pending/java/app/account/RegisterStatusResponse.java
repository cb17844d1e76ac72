package app.account;

import m6.b_2;

/**
 * register and pass stay plain ints; RegisterCallback passes the whole body on.
 */
public final class RegisterStatusResponse extends BaseResponse {
    @b_2("register")
    public int register;

    @b_2("pass")
    public int pass;

    @b_2("now_ts")
    public long nowTs;
}
