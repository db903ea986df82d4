/*
 * Shows the crash records stored as JSON files under one of three crash directories in a
 * pull-to-refresh list. The directory comes from the type given to newInstance or restored from
 * saved state. Becoming visible calls refresh, which loads only while the list is empty. loadData
 * shows a progress dialog, and CrashDirScanThread walks the subdirectories and their files in name
 * order, parses each file with readCrashFile, and posts the collected list back to refreshData.
 * refreshData refills the crashes list, which the adapter shares. Lifecycle, visibility, refresh
 * and click bodies run through the EventHandler aspect's advice, using AroundClosure state arrays
 * that carry the receiver, its arguments and a join point.
 */
package com.cyrotec.app.mass.ymt_main.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrotec.app.entity.CrashEntity;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.manager.FilePersistenceManager;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.util.RecyclerViewHolderUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.mass.ymt_main.view.CommonRecyclerView;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.FileStorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@PageName(name = "闪退日志列表|闪退日志列表")
public class CrashListFragment extends YmtPluginFragment implements View.OnClickListener {
    /**
     * Static join point descriptions passed with each call into the EventHandler aspect;
     * initStaticParts fills them all once from the static initializer, before any instance method
     * builds a JoinPoint from them.
     */
    private static JoinPoint.StaticPart onCreateSJP = null;
    private static JoinPoint.StaticPart onCreateViewSJP = null;
    private static JoinPoint.StaticPart setUserVisibleHintSJP = null;
    private static JoinPoint.StaticPart readCrashFileCatchSJP = null;
    private static JoinPoint.StaticPart onClickSJP = null;

    /**
     * Selects the crash directory: 1, 2 and 3 map to the three FilePersistenceManager crash
     * directories, other positive values leave dirPath empty so loading ends with an empty list,
     * and 0 makes loadData return without loading.
     */
    private int type;
    /**
     * Recomputed by loadData: 0 on refresh, the current list size when loading more.
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * The adapter is built around this same list object; refreshData clears and refills it in
     * place rather than replacing it, so the adapter keeps seeing the current entries.
     */
    private ArrayList<CrashEntity> crashes = new ArrayList<>();
    /**
     * Stays empty until onCreate maps type to a directory; an empty path makes loadCrashData skip
     * the scan.
     */
    private String dirPath = "";
    private boolean initialized = false;

    private MyClinetListAdapter adapter;
    CommonRecyclerView recyclerView;
    private View noDataView;
    private Gson gson = new Gson();

    static {
        initStaticParts();
    }

    /**
     * Each static part records a join point kind, a signature and a source position for the
     * aspect; the exception-handler part is the one readCrashFile's catch block reports with.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("CrashListFragment.java", CrashListFragment.class);
        onCreateSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.ymt_main.fragment.CrashListFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 47);
        onCreateViewSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.cyrotec.app.mass.ymt_main.fragment.CrashListFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 82);
        setUserVisibleHintSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint",
                "com.cyrotec.app.mass.ymt_main.fragment.CrashListFragment", "boolean", "isVisibleToUser", "", "void"),
                93);
        readCrashFileCatchSJP = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.fragment.CrashListFragment",
                "java.lang.Exception", "e"), 196);
        onClickSJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.fragment.CrashListFragment",
                "android.view.View", "v", "", "void"), 259);
    }

    public void initName4Stat() {
    }

    /**
     * Body of onCreate, run when the aspect's advice proceeds. A type set by newInstance wins, and
     * only a type still at 0 is read back from the "type" key that onSaveInstanceState writes, so
     * a recreated fragment keeps its directory. The list view, refresh listener and adapter are
     * built here once per fragment, and onCreateView reuses them.
     */
    static final void runOnCreate(CrashListFragment fragment, Bundle savedInstanceState, JoinPoint point) {
        fragment.callSuperOnCreate(savedInstanceState);
        if (fragment.type == 0 && savedInstanceState != null) {
            fragment.type = savedInstanceState.getInt("type", 0);
        }
        if (fragment.type > 0) {
            if (fragment.type == 1) {
                fragment.dirPath = FilePersistenceManager.firstCrashDir;
            } else if (fragment.type == 2) {
                fragment.dirPath = FilePersistenceManager.secondCrashDir;
            } else if (fragment.type == 3) {
                fragment.dirPath = FilePersistenceManager.thirdCrashDir;
            }
        }
        fragment.recyclerView = new CommonRecyclerView(fragment.getHostActivity());
        fragment.recyclerView.setRefreshListener(new CrashListRefreshListener(fragment));
        // The adapter is an inner class, so it is created through the fragment instance, and it
        // receives the crashes list itself rather than a copy.
        fragment.adapter = fragment.new MyClinetListAdapter(fragment.getHostActivity(), fragment.crashes);
        fragment.recyclerView.setAdapter(fragment.adapter, fragment.createNoDataView());
        fragment.initialized = true;
    }

    // The method body runs through the EventHandler aspect's around advice.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreateSJP, this, this, savedInstanceState);
        EventHandler handler = EventHandler.aspectOf();
        // The order fragment, bundle, join point must match what RunOnCreateClosure
        // reads from its state.
        Object[] args = {this, savedInstanceState, point};
        handler.aroundExecution(new RunOnCreateClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns the single list view built in onCreate instead of inflating a new one. A view can
     * have only one parent, so it is first detached from the container of an earlier view
     * lifecycle; adding it again would otherwise fail.
     */
    static final View runOnCreateView(CrashListFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        if (fragment.recyclerView.getParent() != null) {
            ((ViewGroup) fragment.recyclerView.getParent()).removeView(fragment.recyclerView);
        }
        return fragment.recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreateViewSJP, this, this, new Object[]{inflater, container, savedInstanceState});
        EventHandler handler = EventHandler.aspectOf();
        // The order fragment, inflater, container, bundle, join point must match the indexes
        // RunOnCreateViewClosure reads; the advice's return value is the view given back to the
        // framework.
        Object[] args = {this, inflater, container, savedInstanceState, point};
        return (View) handler.aroundExecution(new RunOnCreateViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of setUserVisibleHint: the superclass state is updated first, then becoming visible
     * calls refresh.
     */
    static final void runSetUserVisibleHint(CrashListFragment fragment, boolean isVisibleToUser, JoinPoint point) {
        fragment.callSuperSetUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            fragment.refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        JoinPoint point = Factory.makeJP(setUserVisibleHintSJP, this, this, Conversions.booleanObject(isVisibleToUser));
        EventHandler handler = EventHandler.aspectOf();
        // The flag is boxed with Conversions because the state array holds objects;
        // RunSetUserVisibleHintClosure unboxes it again.
        Object[] args = {this, Conversions.booleanObject(isVisibleToUser), point};
        handler.aroundExecution(new RunSetUserVisibleHintClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Loads with a reset offset and a progress dialog only when the list is empty, so returning to
     * a page that is already filled does not rescan the directory; pull-to-refresh calls loadData
     * directly instead.
     */
    public void refresh() {
        if (crashes.size() <= 0) {
            loadData(true, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared entry for the first load, pull-to-refresh and load-more. refreshing true resets
     * offset to 0 and later replaces the list; false sets offset to the current size, e.g. 20
     * after a load that produced 20 entries. The progress dialog shown here is closed by
     * refreshData, which loadCrashData calls either directly or from its scan thread.
     */
    final void loadData(boolean refreshing, boolean showProgress) {
        if (type == 0) { //不加载数据
            return;
        }
        if (refreshing) {
            offset = 0;
        } else {
            if (crashes != null) {
                offset = crashes.size();
            } else {
                offset = 0;
            }
        }
        if (showProgress) {
            DialogHelper.showProgressDialog(getHostActivity());
        }
        loadCrashData(refreshing);
    }

    /**
     * Collects into a fresh list. If there is no path, or the path is missing or names a plain
     * file, it refreshes at once with the empty list; otherwise the directory scan runs on a
     * separate thread and hands the list back later.
     */
    private void loadCrashData(boolean refreshing) {
        final ArrayList<CrashEntity> result = new ArrayList<>();
        if (TextUtils.isEmpty(dirPath)) {
            refreshData(refreshing, result);
        } else {
            //读取目录下的子目录
            File dir = new File(dirPath);
            if (dir == null || !dir.exists() || dir.isFile()) {
                refreshData(refreshing, result);
            } else {
                new CrashDirScanThread(this, dir, result, refreshing).start();
            }
        }
    }

    /**
     * Reads one crash file as UTF-8 JSON into a CrashEntity. A null, missing or non-regular file
     * gives null. So does a read that yields no bytes, or any exception, which is first reported
     * to the aspect's onExceptionCaught and printed. Callers skip null results; this runs on the
     * scan thread.
     */
    CrashEntity readCrashFile(File crashfile) {
        if (crashfile == null || !crashfile.exists() || !crashfile.isFile()) {
            return null;
        }
        try {
            byte[] data = FileStorageUtil.readBytes(crashfile);
            return data != null ? gson.fromJson(new String(data, "utf-8"), CrashEntity.class) : null;
        } catch (Exception e) {
            JoinPoint point = Factory.makeJP(readCrashFileCatchSJP, this, null, e);
            EventHandler.aspectOf().onExceptionCaught(point);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Orders files by three numbers parsed from their names, comparing the first, then the second,
     * then the third; used to sort both the subdirectories and the crash files during the scan.
     */
    class FileDirComparator implements Comparator {
        private static JoinPoint.StaticPart parseVersionCatchSJP = null;

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("CrashListFragment.java", FileDirComparator.class);
            parseVersionCatchSJP = factory.makeSJP("exception-handler",
                    factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.fragment.CrashListFragment$FileDirComparator",
                    "java.lang.Exception", "<missing>"), 233);
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            File file1 = (File) arg0;
            File file2 = (File) arg1;
            return compareFiles(file1, file2);
        }

        /**
         * Ascending order: for names 10-05-30 and 10-07-02 the first parts tie at 10 and 5 - 7
         * gives -2, so 10-05-30 sorts first. Names that don't parse compare as 0-0-0.
         */
        public int compareFiles(File file1, File file2) {
            int[] version1 = parseVersion(file1);
            int[] version2 = parseVersion(file2);
            int diff = version1[0] - version2[0];
            if (diff == 0) {
                diff = version1[1] - version2[1];
                if (diff == 0) {
                    diff = version1[2] - version2[2];
                }
            }
            return diff;
        }

        // Reads the first three "-"-separated numbers of the file name, ignoring the extension.
        private int[] parseVersion(File file) {
            int[] versionInt = new int[]{0, 0, 0};
            if (file != null && file.getName() != null) {
                String fileName = file.getName();
                fileName = fileName.contains(".") ? fileName.substring(0, fileName.indexOf(".")) : fileName;
                String[] split = fileName.split("-");
                // Names with fewer than three parts keep all zeros, e.g. "abc" gives [0, 0, 0]. A
                // part that is not a number stays 0 while the others still parse, so "7-x-9.log"
                // gives [7, 0, 9]; parse failures are only reported to the aspect.
                if (split != null && split.length >= 3) {
                    for (int k = 0; k < 3; k++) {
                        try {
                            versionInt[k] = Integer.parseInt(split[k]);
                        } catch (Exception e) {
                            JoinPoint point = Factory.makeJP(parseVersionCatchSJP, this, null, e);
                            EventHandler.aspectOf().onExceptionCaught(point);
                        }
                    }
                }
            }
            return versionInt;
        }
    }

    /**
     * Called directly by loadCrashData or posted by the scan thread to the list view's thread. It
     * closes the progress dialog and stops the refresh indicator first. With refreshing true the
     * shared list is replaced by result; with false, result is not merged and the adapter is given
     * the current list again. Only the dialog is closed if the list view was never built.
     */
    public void refreshData(boolean refreshing, List<CrashEntity> result) {
        DialogHelper.dismissProgressDialog();
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
            if (refreshing) {
                crashes.clear();
                crashes.addAll(result);
            }
            adapter.updateData(crashes);
        }
    }

    /**
     * Innermost click body; it is empty, so a click passes through the aspect's click advice
     * without changing anything in the fragment.
     */
    static final void runOnClickBefore(CrashListFragment fragment, View v, JoinPoint point) {
    }

    /**
     * Middle layer of click handling: it runs inside aroundClick and passes the same fragment,
     * view and join point on to aroundClickExecution, which proceeds into runOnClickBefore.
     */
    static final void runOnClick(CrashListFragment fragment, View v, JoinPoint point) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {fragment, v, point};
        handler.aroundClickExecution(new RunOnClickBeforeClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Any throwable from the advice chain, checked or not, is passed on unchanged through
        // rethrow, since onClick cannot declare checked exceptions.
        try {
            JoinPoint point = Factory.makeJP(onClickSJP, this, this, v);
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {this, v, point};
            handler.aroundClick(new RunOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets type before the fragment is attached; the value survives recreation through
     * onSaveInstanceState and is read back in onCreate.
     */
    public static CrashListFragment newInstance(int type) {
        CrashListFragment fragment = new CrashListFragment();
        fragment.type = type;
        return fragment;
    }

    /**
     * Binds each CrashEntity into the crash_list_item layout; entities is the same list object the
     * fragment refills.
     */
    private class MyClinetListAdapter extends CommonRecyclerAdapter {

        public List<CrashEntity> entities;

        public MyClinetListAdapter(Context context, List<CrashEntity> entities) {
            super(context);
            this.entities = entities;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.crash_list_item;
        }

        @Override
        protected void bindViewHolder(RecyclerViewHolderUtil holderUtil, int position) {
            final CrashEntity entity = entities.get(position);
            TextView msg = (TextView) holderUtil.getView(R.id.tv_msg);
            msg.setText(entity.crash_msg);
            TextView des = (TextView) holderUtil.getView(R.id.tv_title);
            // The title shows the 1-based position, the time label the scan thread wrote into
            // devEntity.code, the api and cpu_core fields, and memory divided by 1024 twice to
            // give MB, e.g. 4294967296 shows as 4096MB.
            des.setText((position + 1) + ".  时间：" + entity.devEntity.code + " API:" + entity.devEntity.api + "  CPU:" + entity.devEntity.cpu_core + " 内存: " + entity.devEntity.memory / 1024 / 1024 + "MB");
            TextView crash = (TextView) holderUtil.getView(R.id.tv_crash);
            if (!TextUtils.isEmpty(entity.crash_cause)) {
                // The cause is stored as lines joined by the full-width dollar sign; each piece is
                // appended with a \r\n ending, and pieces containing com.cyrotec.app also go into
                // a separate builder.
                String[] causes = entity.crash_cause.split("＄");
                StringBuilder inner = new StringBuilder();
                StringBuilder builder = new StringBuilder();
                if (causes != null && causes.length > 0) {
                    for (String c : causes) {
                        builder.append(c).append("\r\n");
                        if (c.contains("com.cyrotec.app")) {
                            inner.append(c).append("\r\n");
                        }
                    }
                }
                // Lines containing "com.cyrotec.app" are shown alone when there are any; otherwise
                // every line is shown.
                if (!TextUtils.isEmpty(inner.toString())) {
                    crash.setText(inner.toString());
                } else {
                    crash.setText(builder.toString());
                }
            } else {
                // An empty cause clears the text, because recycled item views can still hold the
                // previous row's text.
                crash.setText("");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private String getAppString(int id) {
        return YmtMainApp.getAppContext().getString(id);
    }

    /**
     * Inflates the empty-state view once and reuses it. Each call sets its message and text color
     * again and hides the underlined reload link.
     */
    private View createNoDataView() {
        if (noDataView == null) {
            noDataView = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_client_no_data, null);
            noDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView textView = (TextView) noDataView.findViewById(R.id.tv_no_data);
        TextView mTvReload = (TextView) noDataView.findViewById(R.id.btn_no_data);
        mTvReload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvReload.getPaint().setAntiAlias(true);
        mTvReload.setVisibility(View.GONE);
        textView.setText("没有发现什么bug");
        textView.setTextColor(getResources().getColor(R.color.text_999));
        return noDataView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores type under the key runOnCreate reads, so a fragment rebuilt from saved state
        // lists the same directory.
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast does nothing
        // at run time and the original throwable propagates. The declared return type lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Lets the static runOnCreate reach the superclass onCreate, which a static method cannot call
     * through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Same bridge for the superclass setUserVisibleHint.
     */
    private void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Pull-to-refresh and load-more callbacks for the list view; both route through the aspect and
     * call loadData without a progress dialog.
     */
    static class CrashListRefreshListener implements CommonRecyclerView.onRefreshListener {
        private static JoinPoint.StaticPart onRefreshingSJP = null;
        private static JoinPoint.StaticPart onLoadMoreSJP = null;

        final CrashListFragment outer;

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("CrashListFragment.java", CrashListRefreshListener.class);
            onRefreshingSJP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefreshing", "com.cyrotec.app.mass.ymt_main.fragment.CrashListFragment$CrashListRefreshListener", "", "", "", "void"), 65);
            onLoadMoreSJP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoadMore", "com.cyrotec.app.mass.ymt_main.fragment.CrashListFragment$CrashListRefreshListener", "", "", "", "void"), 70);
        }

        CrashListRefreshListener(CrashListFragment outer) {
            this.outer = outer;
        }

        /**
         * Pull-to-refresh reloads with refreshing true, so the scanned result replaces the list.
         */
        static final void runOnRefreshing(CrashListRefreshListener _this, JoinPoint joinPoint) {
            _this.outer.loadData(true, false);
        }

        @Override
        public void onRefresh() {
            JoinPoint point = Factory.makeJP(onRefreshingSJP, this, this);
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = { this, point};
            // The order listener, join point must match what RunOnRefreshingClosure reads.
            handler.aroundExecution(new RunOnRefreshingClosure(args).linkClosureAndJoinPoint(69648));
        }

        /**
         * Load-more passes refreshing false: offset becomes the current size and the directory is
         * scanned again, but refreshData then keeps the existing list.
         */
        static final void runOnLoadMore(CrashListRefreshListener _this, JoinPoint joinPoint) {
            _this.outer.loadData(false, false);
        }

        @Override
        public void onLoadMore() {
            JoinPoint point = Factory.makeJP(onLoadMoreSJP, this, this);
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = { this, point};
            handler.aroundExecution(new RunOnLoadMoreClosure(args).linkClosureAndJoinPoint(69648));
        }

        public static class RunOnRefreshingClosure extends AroundClosure {
            public RunOnRefreshingClosure(Object[] args) {
                super(args);
            }

            /**
             * Unpacks listener and join point from state in the order onRefresh stored them; the
             * run argument is not used.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                CrashListRefreshListener.runOnRefreshing((CrashListRefreshListener) state[0], (JoinPoint) state[1]);
                return null;
            }
        }

        public static class RunOnLoadMoreClosure extends AroundClosure {
            public RunOnLoadMoreClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                Object[] state = this.state;
                CrashListRefreshListener.runOnLoadMore((CrashListRefreshListener) state[0], (JoinPoint) state[1]);
                return null;
            }
        }
    }

    /**
     * Scans the crash directory off the UI thread and fills the list that loadCrashData created,
     * then posts it back to the fragment.
     */
    static class CrashDirScanThread extends Thread {
        final CrashListFragment fragment;
        final File dir;
        final List result;
        final boolean refreshing;

        CrashDirScanThread(CrashListFragment fragment, File dir, List result, boolean refreshing) {
            this.fragment = fragment;
            this.dir = dir;
            this.result = result;
            this.refreshing = refreshing;
        }

        @Override
        public void run() {
            super.run();
            // listFiles returns null when the directory can't be read, which leaves the result
            // empty; the list is still posted, so the dialog and the refresh indicator are still
            // cleared.
            File[] timeDirs = this.dir.listFiles();
            if (timeDirs != null && timeDirs.length > 0) {
                // FileDirComparator is an inner class of the fragment, so it is created through
                // the fragment instance.
                Arrays.sort(timeDirs, this.fragment.new FileDirComparator());
                if (timeDirs != null) {
                    for (File timeDir : timeDirs) {
                        // Plain files at the top level are skipped; only subdirectories are read
                        // for crash files.
                        if (timeDir != null && timeDir.isDirectory()) {
                            String timeStr = timeDir.getName();
                            File[] crashfiles = timeDir.listFiles();
                            if (crashfiles != null && crashfiles.length > 0) {
                                Arrays.sort(crashfiles, this.fragment.new FileDirComparator());
                                for (File crashfile : crashfiles) {
                                    CrashEntity crashEntity = this.fragment.readCrashFile(crashfile);
                                    if (crashEntity != null) {
                                        String fileName = crashfile.getName();
                                        if (fileName.contains(".")) {
                                            fileName = fileName.substring(0, fileName.indexOf("."));
                                        }
                                        // The label joins the subdirectory name and the file's
                                        // base name, e.g. a file 14-03-09.log in a subdirectory
                                        // named d gives "d 14:03:09".
                                        crashEntity.devEntity.code = timeStr + " " + fileName.replaceAll("-", ":");
                                        // Inserting at the front reverses the ascending scan, so
                                        // the highest-sorted subdirectory and file end up first in
                                        // the list.
                                        this.result.add(0, crashEntity);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Posting to the list view moves the update back to its UI thread; until then only
            // this thread touches result.
            this.fragment.recyclerView.post(new RefreshDataAction(this));
        }

        /**
         * Carries the thread's fragment, result and refreshing flag into refreshData once the
         * posted action runs.
         */
        static class RefreshDataAction implements Runnable {
            final CrashDirScanThread owner;

            RefreshDataAction(CrashDirScanThread owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                this.owner.fragment.refreshData(this.owner.refreshing, this.owner.result);
            }
        }
    }

    /**
     * When the advice proceeds, runs onCreate's body with the fragment, bundle and join point read
     * from state, in that order; the run argument is not used.
     */
    public static class RunOnCreateClosure extends AroundClosure {
        public RunOnCreateClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            CrashListFragment.runOnCreate((CrashListFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    public static class RunOnCreateViewClosure extends AroundClosure {
        public RunOnCreateViewClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            return CrashListFragment.runOnCreateView((CrashListFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        }
    }

    /**
     * state[1] holds the boxed visibility flag, which Conversions turns back into a boolean.
     */
    public static class RunSetUserVisibleHintClosure extends AroundClosure {
        public RunSetUserVisibleHintClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            CrashListFragment.runSetUserVisibleHint((CrashListFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
            return null;
        }
    }

    public static class RunOnClickBeforeClosure extends AroundClosure {
        public RunOnClickBeforeClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            CrashListFragment.runOnClickBefore((CrashListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Outer click closure, run by aroundClick; it starts the inner aroundClickExecution layer
     * through runOnClick.
     */
    public static class RunOnClickClosure extends AroundClosure {
        public RunOnClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            CrashListFragment.runOnClick((CrashListFragment) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
