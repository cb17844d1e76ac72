package app.account;

import com.google.gson.annotations.SerializedName;

/** 微信支付信息 */
public final class WechatPayResponse extends BaseResponse {
    /** 公众账号ID */
    @SerializedName("appid")
    public String appId;

    /** 商户号 */
    @SerializedName("partnerid")
    public String partnerId;

    /** 预支付交易会话ID */
    @SerializedName("prepayid")
    public String prepayId;

    /** 扩展字段 */
    @SerializedName("package")
    public String packageValue;

    /** 随机字符串 */
    @SerializedName("noncestr")
    public String nonceStr;

    /** 时间戳 */
    @SerializedName("timestamp")
    public Integer timestamp;

    /** 签名 */
    @SerializedName("sign")
    public String sign;
}
