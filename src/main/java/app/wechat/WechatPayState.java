/*
 * A static slot for the whole process: null until assigned, then it keeps the last id.
 */
package app.wechat;

/**
 * The app id of the WeChat payment in progress, kept for the payment's answer (the WeChat pay
 * entry activity handles it with this id).
 */
public final class WechatPayState {
    public static String appId;

    private WechatPayState() {
    }
}
