/*
 * Payment entry activity the WeChat SDK finds by package; all behavior comes from
 * WeChatPayBaseActivity.
 */
package com.lanbenia.jianli.wxapi;

import wechat.WeChatPayBaseActivity;

public class WXPayEntryActivity extends WeChatPayBaseActivity {
}
