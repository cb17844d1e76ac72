package com.luck.picture.lib

/**
 * Callback shared by several screens; what it does depends on the type of [target]: the main
 * screen's tab titles, the about entry of the settings, the VIP plan list, the sign-out result and
 * the pay dialog's result.
 */
class k_2(@JvmField val target: Any?) {
}
