package app.account;

import m6.b_2;

public class BaseResponse {
    @b_2("status_code")
    public int statusCode;

    @b_2("desc")
    public String desc;

    /**
     * Only status 200 counts as success; any other code, including 201, fails.
     */
    public final boolean isSuccess() {
        return statusCode == 200;
    }
}
