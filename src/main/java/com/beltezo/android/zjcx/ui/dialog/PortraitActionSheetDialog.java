/*
 * Shows a bottom-anchored action sheet that lets the user take a photo with the camera or pick one
 * from the gallery. It launches the matching system activity through the owning Fragment, so
 * results arrive in that Fragment's onActivityResult. Both paths first store a generated file
 * name, and a path for it under the public Downloads directory, in BusSharePre. The camera path
 * also writes the raw shot to a fixed temp.jpg, which camera() or crop() can then pass to the
 * system crop activity. delTempFile removes the temp file and the stored image path once the
 * caller is done.
 */
package com.beltezo.android.zjcx.ui.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.util.CommonUtils;

import java.io.File;

/**
 * 拍照和相册获取图片
 * 显示照相机和照片
 */
public class PortraitActionSheetDialog extends Dialog implements
        View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult; the Fragment tells results apart by these
     * values, so they must stay distinct from each other and from any other codes it uses.
     */
    private static final int PHOTO = 1000;// 相册
    private static final int IMAGE_CROP = 1002;// 剪切图片
    private static final int CHANGE_NAME = 1003;//修改名称
    /**
     * Request code for the runtime camera permission; the result goes to the host Activity's
     * permission callback because the request is made on getActivity().
     */
    private static final int CAMERA_PERMISSION = 1;//请求相机权限
    private static final int CAMERA = 10001;
    /**
     * Host Fragment; every activity launch goes through it, and its Context and Activity back the
     * permission checks and FileProvider lookups.
     */
    private Fragment mAcitivity;//上级Fragment


    private LayoutInflater inflater;
    private LinearLayout contentView;

    /**
     * Path of the temp.jpg the camera writes into; it is set only in photo(), so camera() relies
     * on photo() having run first.
     */
    private String imageTempPath;

    public PortraitActionSheetDialog(Fragment context) {
        super(context.getContext());
        this.mAcitivity = context;
        // Window features must be requested before any content is set on the window, which is why
        // this sits in the constructor rather than in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(context.getContext());
        // Inflated without a parent so the root LinearLayout can be handed to setContentView in
        // onCreate; its direct children are the sheet's options.
        contentView = (LinearLayout) inflater.inflate(R.layout.choose_or_take_photo_action_sheet_dialog, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        init();
        setOnClickListener();
    }

    private void setOnClickListener() {
        int count = contentView.getChildCount();

        // Each direct child gets its index as an Integer tag, which onClick turns into "0", "1"
        // and so on, so child order in the layout decides which option opens the camera and which
        // opens the gallery.
        for (int i = 0; i < count; i++) {
            contentView.getChildAt(i).setTag(i);
            contentView.getChildAt(i).setOnClickListener(this);
        }
    }

    private void init() {
        Window dialogWindow = getWindow();
        dialogWindow
                .setBackgroundDrawableResource(R.drawable.action_sheet_bg);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);

        // Full width and content height, plus bottom gravity, make the window sit along the bottom
        // edge like an action sheet.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void dismiss() {
        // Dropping the view references means getSheet must not be called after dismiss.
        contentView = null;
        inflater = null;
        super.dismiss();
    }

    public View getSheet(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Child 0 starts the camera flow and child 1 the gallery flow; any other child only closes
        // the sheet.
        String str = v.getTag().toString();
        if (str.equals("1")) {
            image();
        }
        if (str.equals("0")) {
            takePhoto();
        }
        // Dismiss runs after the launch call, and because the activity was started through the
        // Fragment, its result still reaches the Fragment.
        dismiss();
    }

    void takePhoto() {
        try {
            // Without the CAMERA grant, only a permission request or an explanation dialog
            // follows, and the camera is not opened in this call.
            if (ActivityCompat.checkSelfPermission(mAcitivity.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                requestPermission();

            } else {
                photo();
            }
        } catch (SecurityException e) {
            showToast("没有使用相机权限");
        }

    }

    void requestPermission() {

        // True when the user has already denied the permission but has not opted out of further
        // prompts; in that case an explanation dialog with a settings button replaces the system
        // prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mAcitivity.getActivity(), Manifest.permission.CAMERA)) {
            showSetPermissDialog("程序能正常运行,请打开相机权限");
        } else {
            ActivityCompat.requestPermissions(mAcitivity.getActivity(), new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION);
        }
    }


    void showSetPermissDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAcitivity.getContext());
        builder.setMessage(message);
        builder.setPositiveButton("现在设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CommonUtils.showPermisionSetting(mAcitivity.getContext());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }


    void image() {
        // The name is the user id followed by the current milliseconds, e.g. user "42" at
        // 1700000000000 gives "421700000000000.jpg".
        String name = getUserId() + System.currentTimeMillis() + ".jpg";
        BusSharePre.setImageName(name);
        // Saved before launching so that the code handling PHOTO can read where the picked image
        // should end up.
        BusSharePre.setImagePath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + name);

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        mAcitivity.startActivityForResult(intent, PHOTO);
    }

    //7.0
    public void photo() {

        String name = getUserId() + System.currentTimeMillis() + ".jpg";
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

        BusSharePre.setImageName(name);
        BusSharePre.setImagePath(path + "/" + name);
        // The camera always writes the same temp.jpg, overwriting any earlier shot; the final name
        // is only recorded here, not written.
        imageTempPath = path + "/temp.jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //启动机身相机app
        if (Build.VERSION.SDK_INT >= 24) {


            Uri photoURI = FileProvider.getUriForFile(mAcitivity.getActivity(), mAcitivity.getActivity().getPackageName() + ".fileProvider", new File(imageTempPath));

            //添加权限
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        } else {
            Uri imageUri = Uri.fromFile(new File(imageTempPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }

        mAcitivity.startActivityForResult(intent, CAMERA);
    }


    //7.0
    public void camera() {
        // 剪切、压缩图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Reads the raw shot from imageTempPath and asks for a square 150x150 JPEG written to the
        // path stored in BusSharePre.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = new File(imageTempPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0
            //如果 在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(BusSharePre.getImagePath())));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false); // no face detection
        mAcitivity.startActivityForResult(intent, IMAGE_CROP);
    }

    //7.0
    public void crop(Uri origin, Uri dest) {
        // Performs the same square 150x150 JPEG crop as camera(), but on caller-supplied source
        // and destination URIs; return-data false asks for the result to be written to dest
        // instead of returned as a bitmap in the Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(origin, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, dest);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", false); // no face detection
        // The grant flags are added only on API 24 and above, where origin and dest are expected
        // to be content URIs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        mAcitivity.startActivityForResult(intent, IMAGE_CROP);
    }

    String getUserId() {
        return BusSharePre.getUserId();
    }

    void showToast(String message) {
        PBToast.showShortToast(mAcitivity.getContext(), message);
    }


    /**
     * 清除工作
     */
    public void delTempFile() {
        // Deletes the camera temp file when one was set, then the stored image path; any failure,
        // such as having no stored path, is ignored.
        try {
            if (!TextUtils.isEmpty(imageTempPath)) {
                File file = new File(imageTempPath);
                if (file.exists()) file.delete();
            }
            new File(BusSharePre.getImagePath()).delete();
        } catch (Exception e) {
        }
    }
}
