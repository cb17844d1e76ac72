/*
 * Plain mutable holder for a resume's personal details. Every field is a String that defaults to
 * empty, including age, height and weight, so numbers are kept as entered text.
 */
package com.lanbenia.jianli.data.model

class JianliBaseInfo {
    var userName: String = ""

    var gender: String = ""

    var age: String = ""

    var phoneNum: String = ""

    var email: String = ""

    var workState: String = ""

    var userImg: String = ""

    var wechat: String = ""

    var qq: String = ""

    var idCard: String = ""

    var edu: String = ""

    var marriage: String = ""

    var political: String = ""

    var nation: String = ""

    var height: String = ""

    var weight: String = ""

    var address: String = ""
}
