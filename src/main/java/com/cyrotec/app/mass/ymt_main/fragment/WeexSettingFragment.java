/*
 * Shows a preference screen built from the weex_setting XML resource. onCreate hands its body to
 * the EventHandler aspect's around advice through RunOnCreateClosure, whose state holds the
 * fragment, the bundle and a join point built from onCreateSJP. When the advice proceeds,
 * runOnCreate calls the superclass onCreate and then adds the preferences.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.ymt_main.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class WeexSettingFragment extends PreferenceFragment {
    private static JoinPoint.StaticPart onCreateSJP = null;

    static {
        initStaticParts();
    }

    /**
     * Builds the method-execution join point description for onCreate once, in the static
     * initializer, before any instance can use it.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("WeexSettingFragment.java", WeexSettingFragment.class);
        onCreateSJP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.ymt_main.fragment.WeexSettingFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 16);
    }

    /**
     * The superclass onCreate runs first because addPreferencesFromResource needs the preference
     * manager that PreferenceFragment sets up there.
     */
    static final void runOnCreate(WeexSettingFragment _this, Bundle savedInstanceState, JoinPoint point) {
        _this.callSuperOnCreate(savedInstanceState);
        _this.addPreferencesFromResource(R.xml.weex_setting);
    }

    // The method body runs through the EventHandler aspect's around advice.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventHandler.aspectOf().aroundExecution(new RunOnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateSJP, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Bridge that lets the static runOnCreate call the superclass onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class RunOnCreateClosure extends AroundClosure {
        public RunOnCreateClosure(Object[] args) {
            super(args);
        }

        /**
         * Unpacks state in the order onCreate stored it; the run argument is not used.
         */
        public Object run(Object[] args) {
            Object[] state = this.state;
            WeexSettingFragment.runOnCreate((WeexSettingFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
