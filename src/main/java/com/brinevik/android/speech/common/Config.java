/*
 * Builds paths under PBSpeech on external storage by appending the given relative path.
 */
package com.brinevik.android.speech.common;

import android.os.Environment;

public class Config {
    public static final String rootFolder(String path){
        return Environment.getExternalStorageDirectory()+"/PBSpeech/"+path;
    }
}
