/*
 * Shows a profile screen where the user changes the avatar, name and sex on screen. On Android 6.0
 * and up, tapping the avatar goes through checkStoragePermission, which either opens the chooser
 * dialog or requests READ_EXTERNAL_STORAGE; on older versions the chooser opens at once. The
 * chooser starts the camera writing to photoPath (request 101) or the gallery picker (request
 * 102), and onActivityResult decodes the resulting image into the avatar view. The name row starts
 * StingMyNameActivity and takes back a "name" extra; the sex row opens a dialog whose buttons set
 * the sex text.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavel.administrator.yanweijinfus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MyCenterActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_go_bank;
    private ImageView activity_main_fragment_account_myImg;
    private ImageView iv_chos_head_icon;
    private TextView tv_my_center_name;
    private LinearLayout ll_my_center_name;
    private TextView tv_my_center_sex;
    private LinearLayout ll_my_center_sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center);
        initView();
        // The camera saves its picture to this file and the REQ_101 branch reads the same path
        // back, so both must agree; it is set in onCreate, before any click can start the camera.
        photoPath = Environment.getExternalStorageDirectory().getPath();
        photoPath += "/head.png";
    }

    private void initView() {
        iv_go_bank = (ImageView) findViewById(R.id.iv_go_bank);
        activity_main_fragment_account_myImg = (ImageView) findViewById(R.id.activity_main_fragment_account_myImg);
        iv_chos_head_icon = (ImageView) findViewById(R.id.iv_chos_head_icon);
        tv_my_center_name = (TextView) findViewById(R.id.tv_my_center_name);
        ll_my_center_name = (LinearLayout) findViewById(R.id.ll_my_center_name);
        tv_my_center_sex = (TextView) findViewById(R.id.tv_my_center_sex);
        ll_my_center_sex = (LinearLayout) findViewById(R.id.ll_my_center_sex);

        iv_go_bank.setOnClickListener(this);
        iv_chos_head_icon.setOnClickListener(this);
        ll_my_center_name.setOnClickListener(this);
        ll_my_center_sex.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_bank:
                finish();
                break;
            case R.id.iv_chos_head_icon:
                //6.0 以下安装时已授权
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkStoragePermission();
                } else {
                    choseHeadIcon();
                }
                break;
            case R.id.ll_my_center_name:
                Intent intent = new Intent(this, StingMyNameActivity.class);
                // onActivityResult matches this return by result code 200 alone, not by this
                // request code 100.
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_my_center_sex:
                choseSex();
                break;

        }
    }

    private Uri photoUri;
    public static final String KEY_PHOTO_PATH = "photo_path";
    /**
     * Both image request codes are only looked at in onActivityResult when the result is
     * RESULT_OK.
     */
    public static final int REQ_101 = 101;
    public static final int REQ_102 = 102;

    private String photoPath;

    private void takePhoto() {
        //打开相机

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The camera is started only when external storage is mounted, since the picture goes
            // to a file there; otherwise a toast says the memory card is missing.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoUri = Uri.fromFile(new File(photoPath));
            // With EXTRA_OUTPUT the camera writes the full image to the file instead of returning
            // it in the result intent, which is why the result handler reads photoPath.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQ_101);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 打开相机拍照
     */
    private void getPhoto() {
        // Starts the same camera request as takePhoto but skips the storage-mounted check.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = Uri.fromFile(new File(photoPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQ_101);

    }

    /**
     * 去相册
     */

    private void getPhotoFromAlbum() {
        // ACTION_PICK on the external image collection returns the chosen image as a content Uri
        // in the result intent's data.
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(i, REQ_102);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Checked before and apart from the request code; it expects a non-null intent carrying
        // "name".
        if (resultCode == 200) {
            String name = data.getStringExtra("name");
            tv_my_center_name.setText(name);
        }

        // A cancelled camera or gallery result fails this test and leaves the avatar as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_101) {
                FileInputStream fis = null;
                try {
                    // The inner catch handles a missing file, and the outer finally closes the
                    // stream whether or not decoding succeeded; decodeStream yields null for data
                    // it cannot decode, which clears the image view.
                    try {
                        fis = new FileInputStream(photoPath);
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        activity_main_fragment_account_myImg.setImageBitmap(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == REQ_102) {

                //从相册里面取相片的路径
                Uri selectedImage = data.getData();
                // Asks MediaStore for the DATA column to turn the content Uri into a file path
                // that decodeFile can open.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                //一个游标
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                if (cursor != null) {
                    //接下来制定查询路径
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // moveToFirst is false for an empty cursor and getColumnIndex gives -1 for a
                    // missing column; either case skips decoding, and the cursor is still closed.
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        String picturePath = cursor.getString(columnIndex);

                        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);

                        activity_main_fragment_account_myImg.setImageBitmap(bitmap);
                    }
                    cursor.close();
                }
            }

        }
    }

    /**
     * 选择头像
     */
    private void choseHeadIcon() {
        ChoseHeadIcon choseHeadIcon = new ChoseHeadIcon(MyCenterActivity.this);
        choseHeadIcon.show();
        choseHeadIcon.setOnOKClickListener(new ChoseHeadIcon.OnOKClickListener() {
            @Override
            public void onOKClick(View v) {
                switch (v.getId()) {
                    // Button bt_paizhao routes to the camera and bt_chose_photo to the gallery;
                    // any other id does nothing.
                    case R.id.bt_paizhao:
                        takePhoto();
                        break;
                    case R.id.bt_chose_photo:
                        getPhotoFromAlbum();
                        break;
                }
            }
        });
    }

    /**
     * 选择性别
     */
    private void choseSex() {
        ChoseSEX choseSEX = new ChoseSEX(this);
        choseSEX.show();
        choseSEX.setOnOKClickListener(new ChoseSEX.OnOKClickListener() {
            @Override
            public void onOKClick(View v) {
                // Only the TextView changes; the choice is not stored or sent anywhere in this
                // class.
                switch (v.getId()) {
                    case R.id.bt_shenmi:
                        tv_my_center_sex.setText("神秘");
                        break;
                    case R.id.bt_boy:
                        tv_my_center_sex.setText("男");
                        break;
                    case R.id.bt_girl:
                        tv_my_center_sex.setText("女");
                        break;
                }
            }
        });
    }


    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Has three outcomes: with the permission granted, the chooser opens; without it, when
     * shouldShowRequestPermissionRationale is false an OK/Cancel dialog comes first and OK sends
     * the request; when it is true the request is sent directly.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkStoragePermission() {
        int hasReadStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showMessageOKCancel("You need to allow access to Contacts",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        REQUEST_CODE_ASK_PERMISSIONS);
                            }
                        });
                return;
            }
            // Code 123 identifies this request when the system reports the user's answer.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return;
        }else {
            //已有权限则
            choseHeadIcon();
        }

    }

    /**
     * The Cancel button has a null listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(MyCenterActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }



    private static final String TAG = "SelectPicActivity";

    /**
     * 拍照获取新照片
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;

    /**
     * 从相册中选取
     */
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;

    public static final int TO_SELECT_PHOTO = 3;


    private String picPath;
    private Intent lastIntent;

}
