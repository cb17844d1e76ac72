/*
 * Copies three keys of the payment SDK's raw map into public fields, and toString prints all three
 * on one line. A null map leaves every field null instead of throwing.
 */
package app.pay;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2: resultStatus ("9000" paid, "6001" cancelled, ...), memo
 * (the message shown on failure) and result.
 */
public final class AlipayResult {
    public String resultStatus;
    public String result;
    public String message;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        // The key "memo" is stored in the field named message.
        message = rawResult.get("memo");
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + message + "};result={" + result + "}";
    }
}
