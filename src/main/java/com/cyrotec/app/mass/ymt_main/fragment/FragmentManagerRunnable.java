/*
 * Runs a FragmentManager's pending transactions by calling execPendingActions with true through
 * reflection, meant to be posted as a Runnable. On both success and failure it then clears the
 * mExecutingActions flag if it is set. Failures are logged and reported to tracing instead of
 * being thrown.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import androidx.fragment.app.FragmentManager;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ReflectUtil;

public class FragmentManagerRunnable implements Runnable {

    private final FragmentManager fragmentManager;

    public FragmentManagerRunnable(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        try {
            LogUtil.record("FragmentManagerRunnable", "execPendingActions");
            ReflectUtil.invokeMethod(fragmentManager, "execPendingActions", new Object[]{true});
        } catch (Throwable e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/fragment/FragmentManagerRunnable");
            Trace.report("Fragment No view found", "Fragment No view found", "com/cyrotec/app/mass/ymt_main/fragment/FragmentManagerRunnable");
            // A failed run can leave the flag set. Clearing it lets a later execPendingActions
            // call start instead of finding the manager still marked as executing. The early
            // return skips the identical check below.
            if ((boolean) ReflectUtil.getFieldValue(fragmentManager, "mExecutingActions")) {
                ReflectUtil.setFieldValue(fragmentManager, "mExecutingActions", false);
            }
            return;
        }

        // A normal run clears the flag the same way.
        if ((boolean) ReflectUtil.getFieldValue(fragmentManager, "mExecutingActions")) {
            ReflectUtil.setFieldValue(fragmentManager, "mExecutingActions", false);
        }
    }
}
