/*
 * Contract for types that can produce a one-line brief summary string.
 */
package com.lanbenia.jianli.data.model;

public interface BriefInfoI {
    String displayBriefInfo();
}
