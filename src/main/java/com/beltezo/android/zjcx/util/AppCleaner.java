/*
 * Deletes app folders under external storage on a background task while a loading view is shown,
 * then reports success or failure to a listener. start turns each folder name into a full path
 * with getStoragePath and removes it through cleanSdcard and deleteFolder. It reports on the main
 * thread once the task ends.
 */
package com.beltezo.android.zjcx.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.beltezo.android.widgets.loading.PBLoadingView;

import java.io.File;

/**
 * Clean application data
 */

public class AppCleaner {
    private Activity mContext;

    public AppCleaner(Activity context) {
        mContext = context;
    }

    public interface OnClearCompleteListener {
        void onClearComplete();

        void onClearError();
    }

    public void start(final OnClearCompleteListener listener, final String... path) {
        // At least one folder name is required, and the check runs before any UI or background
        // work starts.
        if (path == null || path.length == 0) throw new IllegalArgumentException("path can not empty");
        final PBLoadingView loading = new PBLoadingView(mContext);
        new AsyncTask<String, Integer, String>() {
            @Override
            protected void onPreExecute() {
                loading.showLoading(null);
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    for (String p : path) {
                        cleanSdcard(p);
                    }
                    // An exception from any deletion skips the remaining folders and yields null,
                    // which onPostExecute turns into onClearError.
                    return "success";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                loading.hideLoading();
                if (TextUtils.isEmpty(s)) listener.onClearError();
                else listener.onClearComplete();
                super.onPostExecute(s);
            }
        }.execute("");
    }

    void cleanDb() {
    }

    private void cleanSharedPreference() {
    }

    private void cleanTemporary() {
    }

    /**
     * A folder that does not exist is skipped without error.
     */
    void cleanSdcard(String path) {
        File file = new File(getStoragePath(path));
        if (file.exists()) {
            deleteFolder(file);
        }
    }


    /**
     * For appFolder "abc" this gives the external storage root followed by separator, "abc" and a
     * trailing separator.
     */
    String getStoragePath(String appFolder) {
        StringBuilder sb = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
        return sb.append(File.separator).append(appFolder).append(File.separator).toString();
    }

    void deleteFolder(File fileOrDirectory) {
        // Children are removed first because a directory can only be deleted once it is empty.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteFolder(child);
            }
        }
        fileOrDirectory.delete();


    }

}
