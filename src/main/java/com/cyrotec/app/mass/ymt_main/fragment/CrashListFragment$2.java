package com.cyrotec.app.mass.ymt_main.fragment;

import com.cyrotec.app.entity.CrashEntity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Background scan of a crash directory. It reads each subdirectory in name order and parses its
 * crash files off the main thread.
 */
class CrashListFragment$2 extends Thread {
    final CrashListFragment fragment;
    final File dir;
    final List result;
    final boolean refreshing;

    CrashListFragment$2(CrashListFragment fragment, File dir, List result, boolean refreshing) {
        this.fragment = fragment;
        this.dir = dir;
        this.result = result;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        super.run();
        File[] timeDirs = this.dir.listFiles();
        if (timeDirs != null && timeDirs.length > 0) {
            // Sorting is ascending and every entity is inserted at index 0, so the result comes
            // out descending. With directories 1-1-1 and 1-1-2, each holding 1-1-1 and 1-1-2, the
            // list is 1-1-2/1-1-2, 1-1-2/1-1-1, 1-1-1/1-1-2, 1-1-1/1-1-1.
            Arrays.sort(timeDirs, this.fragment.new FileDirComparator());
            if (timeDirs != null) {
                for (File timeDir : timeDirs) {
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
                                    // The label is the directory name, a space, then the file name
                                    // without its extension and with dashes turned into colons.
                                    // "12-30-05.json" in directory T gives "T 12:30:05".
                                    crashEntity.devEntity.code = timeStr + " " + fileName.replaceAll("-", ":");
                                    this.result.add(0, crashEntity);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Posted even when nothing was found, so the dialog and refreshing state always end.
        // refreshData touches views, so it must run on the main thread.
        this.fragment.recyclerView.post(new CrashListFragment$2$1(this));
    }
}
