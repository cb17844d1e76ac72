/*
 * A dialog fragment base that holds the attaching activity, cast to BaseActivity, and uses it as
 * the fragment's context and for starting activities. When it is restored from saved state it
 * dismisses itself, and when its view is destroyed it unregisters from EventBus if it was
 * registered.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * activity 绑定到 fragment 上
 */
open class ActivityAttachedFragment : DialogFragment() {
    lateinit var attachedActivity: BaseActivity
    lateinit var mContext: Context

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any activity that is not a BaseActivity throws ClassCastException here, so
        // subclasses only work inside BaseActivity hosts.
        attachedActivity = context as BaseActivity
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system re-creates a shown dialog without the listener its constructor took: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    final override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun getContext(): Context {
        return this.mContext
    }

    override fun startActivity(intent: Intent?) {
        attachedActivity.startActivity(intent)
    }
}
