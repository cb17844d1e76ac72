/*
 * Lifecycle observer whose destroy method is annotated to run when the observed owner reaches
 * ON_DESTROY.
 */
package com.lanbenia.jianli.utils.timer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class CountDownTimerListener implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        throw null;
    }

}
