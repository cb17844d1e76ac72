/*
 * Entry activity the WeChat SDK finds by package; all behavior comes from WeChatBaseActivity.
 */
package com.lanbenia.jianli.wxapi;

import wechat.WeChatBaseActivity;

public class WXEntryActivity extends WeChatBaseActivity {
}
