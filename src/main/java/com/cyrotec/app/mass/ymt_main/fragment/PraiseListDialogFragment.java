/*
 * Bottom-sheet dialog that lists the users who praised an item, with a count header above the
 * list. The list is passed in through the constructor and given to the adapter when the view is
 * first inflated. onCreateView fixes the content height, and onStart, once the sheet exists,
 * clears its background and sets the peek height to the measured content height so the sheet opens
 * at full content height and cannot be dragged away. Lifecycle callbacks are wrapped in
 * tracing-session calls.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.adapter.PraiseListItemAdapter;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserSimpleEntity;
import com.cyrotec.app.stat.annotation.PageInfo;

import java.util.ArrayList;

@PageInfo(business = "jishi", owner = "lisi", pageName = "广场-点赞列表", pageSubtitle = "")
public class PraiseListDialogFragment extends BottomSheetDialogFragment {
    public NBSTraceUnit traceUnit;

    private Context context;

    private View rootView;

    private TextView praiseCountView;
    private RecyclerView recyclerView;

    private ArrayList<UserSimpleEntity> praisers;

    /**
     * The list passed here is the one the adapter shows and the header counts.
     */
    public PraiseListDialogFragment(ArrayList<UserSimpleEntity> praisers) {
        this.praisers = praisers;
    }

    /**
     * The system recreates fragments through the no-argument constructor, and in that case the
     * dialog shows an empty list with a count of 0.
     */
    public PraiseListDialogFragment() {
        this(new ArrayList<UserSimpleEntity>());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    public Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog closes on an outside touch, and SOFT_INPUT_ADJUST_NOTHING keeps the window
        // from resizing when a keyboard appears.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.PraiseListDialogFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // Context must be set before initViews, which passes it to the layout manager and the
        // adapter.
        context=getContext();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_praise_list, container,false);
            // The content height comes from the px_709 dimension resource, and that height later
            // becomes the peek height in onStart.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_709)));
            initViews(rootView);
        }
        // Runs on every view creation, after initViews has bound praiseCountView. For example, 3
        // praisers gives "3个朋友赞过".
        updatePraiseCount();
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.PraiseListDialogFragment");
        return view;
    }

    /**
     * Returns the default display's height in pixels, taken from the window service.
     */
    public static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.PraiseListDialogFragment");
        super.onStart();

        // The sheet container's background is made transparent, so only the inflated layout's own
        // background shows.
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        if (d != null) {
            FrameLayout bottomSheet = d.getDelegate().findViewById(com.cyrotec.app.R.id.design_bottom_sheet);
            if (bottomSheet != null) bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        final View view = getView();
        if (view != null) {
            // Posted so it runs after layout, when getMeasuredHeight has a value. The parent is
            // the sheet container, whose CoordinatorLayout params carry the BottomSheetBehavior.
            view.post(new Runnable() {
                @Override
                public void run() {
                    View parent = (View) view.getParent();
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    if (behavior != null) {
                        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                        bottomSheetBehavior.setHideable(false);
                        bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
                    }
                }
            });
        }
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.PraiseListDialogFragment");
    }


    private void updatePraiseCount() {
        String praiseCountText = praisers.size() +"个朋友赞过";
        praiseCountView.setText(praiseCountText);
    }

    private void initViews(View rootView) {
        praiseCountView = rootView.findViewById(R.id.tv_praise_num);
        recyclerView = rootView.findViewById(R.id.rv_praise_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PraiseListItemAdapter adapter = new PraiseListItemAdapter(context, praisers);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),
                isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.cyrotec.app.mass.ymt_main.fragment.PraiseListDialogFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.ymt_main.fragment.PraiseListDialogFragment");
    }

}
