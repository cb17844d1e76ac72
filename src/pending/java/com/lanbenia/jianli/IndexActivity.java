package com.lanbenia.jianli;

import base.BaseActivity;

/**
 * Declares no members; everything it does comes from BaseActivity.
 */
public class IndexActivity extends BaseActivity {}
