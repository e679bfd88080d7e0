/*
 * Declares the callback that receives a file path when compression completes.
 */
package com.brinevik.android.upyun;

public interface OnFileCompressCompleteListener {
    void onCompressComplete(String filePath);
}
