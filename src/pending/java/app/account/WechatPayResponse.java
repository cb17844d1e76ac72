package app.account;

import m6.b_2;

/** 微信支付信息 */
public final class WechatPayResponse extends BaseResponse {
    /** 公众账号ID */
    @b_2("appid")
    public String appId;

    /** 商户号 */
    @b_2("partnerid")
    public String partnerId;

    /** 预支付交易会话ID */
    @b_2("prepayid")
    public String prepayId;

    /** 扩展字段 */
    @b_2("package")
    public String packageValue;

    /** 随机字符串 */
    @b_2("noncestr")
    public String nonceStr;

    /** 时间戳 */
    @b_2("timestamp")
    public Integer timestamp;

    /** 签名 */
    @b_2("sign")
    public String sign;
}
