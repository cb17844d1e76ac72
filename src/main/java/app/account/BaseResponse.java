/*
 * Gson-mapped status fields that the account response classes extend, with a success check on the
 * status code.
 */
package app.account;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("desc")
    public String desc;

    public final boolean isSuccess() {
        // Only exactly 200 counts; 0, the default when status_code is absent from the JSON, fails.
        return statusCode == 200;
    }
}
