/*
 * Copies one file from the app's assets into a folder on storage. It writes to a temporary file
 * beside the target and renames it into place once all bytes are written. A caller builds it with
 * a Context, whose asset manager supplies the input, and passes an OnCopyListener. The listener is
 * told, after a successful rename, whether a file already stood at the target path.
 */
package com.brinevik.android.speech.common;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsCopyTOSDcard {


    public interface OnCopyListener{
        /**
         * Receives whether the target file existed before this copy, and is called only after the
         * rename succeeds.
         */
        void onComplete(boolean onHased);
    }




    Context context;

    public AssetsCopyTOSDcard(Context context){
        this.context=context;
    }

    /**
     * Copies the asset over whatever file stands at the path, so a file placed there beforehand is
     * not taken for it. Returns false when the copy failed.
     */
    public boolean AssetToSD(String assetpath,String SDpath,OnCopyListener listener) {
        AssetManager assets = context.getAssets();
        InputStream in = null;
        FileOutputStream out = null;

        try {
            File folder=new File(SDpath);
            if (!folder.exists()){
                folder.mkdirs();
            }

            String file;
            // The slash is kept, so "dir/a.apk" yields "/a.apk"; a name without a slash is used
            // whole, so SDpath must then end with a separator, as "apk/" does.
            if (assetpath.lastIndexOf("/")>0){
                file=assetpath.substring(assetpath.lastIndexOf("/"));
            }else {
                file=assetpath;
            }

            File outFile = new File(SDpath+file);
            boolean had = outFile.exists();

            File tmpFile = new File(outFile.getPath() + ".tmp");
            tmpFile.createNewFile();
            in = assets.open(assetpath);
            out = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[1024];// 缓冲区
            int temp = 0;
            while ((temp = in.read(buffer)) != -1) {
                out.write(buffer, 0, temp);
            }

            out.flush();
            out.close();
            // The rename is the step that puts the asset at the target path; if it fails, the
            // IOException branch returns false and the listener is not called.
            if (!tmpFile.renameTo(outFile)) {
                throw new IOException("rename failed: " + outFile.getPath());
            }
            listener.onComplete(had);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
