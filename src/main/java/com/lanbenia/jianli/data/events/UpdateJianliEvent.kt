/*
 * Empty marker class that carries no data, only its type.
 */
package com.lanbenia.jianli.data.events

class UpdateJianliEvent
