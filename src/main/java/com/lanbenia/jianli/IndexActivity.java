package com.lanbenia.jianli;

/**
 * Declares no members; everything it does comes from app.promo.IndexActivity.
 */
public class IndexActivity extends app.promo.IndexActivity {}
