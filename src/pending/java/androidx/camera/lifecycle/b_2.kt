package androidx.camera.lifecycle

/**
 * App callback shared by several screens (its package is the name the code gives it); [kind]
 * picks the branch: 0 the entry list of the history editor, 1 open the privacy settings, 2 open
 * the terms page (or, on a remove-ads action, its result), 3 the pay dialog's purchase result,
 * 4 the reward ad's result.
 */
class b_2(@JvmField val target: Any?, @JvmField val kind: Int) {
}
