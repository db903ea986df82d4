/*
 * Placeholder page that shows a loading GIF. Once the main thread's message queue first runs out
 * of work after the view is created, it hides the GIF and asks the current MainActivity to
 * performClick. The fragment registers itself as an idle handler in onViewCreated. Because
 * queueIdle returns false, it runs once for each registration. Lifecycle methods also report to
 * performance instrumentation.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.activity.MainActivity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.view.GifView;

public class MainStubFragment extends YmtPluginFragment implements MessageQueue.IdleHandler {

    public NBSTraceUnit traceUnit;
    private GifView gifView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.cyrotec.app.mass.ymt_main.fragment.MainStubFragment",container);
        View view = inflater.inflate(R.layout.fragment_main_stub, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.cyrotec.app.mass.ymt_main.fragment.MainStubFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gifView = view.findViewById(R.id.loading_gif);
        gifView.setGifResource(R.drawable.ymtapp_page_loading);
        // Idle handlers run only when the queue has no pending messages, so the first layout and
        // drawing of the GIF happen before queueIdle.
        Looper.myQueue().addIdleHandler(this);
    }

    @Override
    public boolean queueIdle() {
        // Relies on gifView being set in onViewCreated, which always happens before the handler is
        // registered.
        gifView.setVisibility(View.GONE);
        // Only the current activity is checked. When it is not a MainActivity, the GIF is just
        // hidden.
        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).performClick();
        }
        // Returning false removes the handler from the queue; a new view creation registers it
        // again.
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opens a performance trace for this fragment before the base onCreate and marks its end
        // afterwards.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {


        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.cyrotec.app.mass.ymt_main.fragment.MainStubFragment");
        super.onResume();

        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.MainStubFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.cyrotec.app.mass.ymt_main.fragment.MainStubFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.cyrotec.app.mass.ymt_main.fragment.MainStubFragment");
    }
}
