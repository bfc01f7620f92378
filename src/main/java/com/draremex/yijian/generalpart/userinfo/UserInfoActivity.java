/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, gender, region and
 * delivery address. getArguments loads the stored user from SpUtil, and initView fills the form
 * from it. Gender and region ids live in fields that the radio listener and the city picker dialog
 * update, and the getters expose them. A new avatar comes from the camera or the album and passes
 * through a system crop step before it is shown and uploaded. Activity request codes 1, 2 and 3
 * chain these steps, with mImageUri carrying the image from one to the next. A "refresh_address"
 * EventBus string reloads the form.
 */
package com.draremex.yijian.generalpart.userinfo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.other.activity.UpdateReceivingAddressActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CircleImageView;
import com.draremex.yijian.widget.CityPickerServer;
import com.draremex.yijian.widget.CustomDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息界面
 */

public class UserInfoActivity extends BaseMVPActivity<UserInfoPresenter, IUserInfoContract.View, IUserInfoContract
        .Model> implements IUserInfoContract.View {


    @Bind(R.id.civ_userinfo_avatar)
    CircleImageView mCivUserinfoAvatar;
    @Bind(R.id.rl_userinfo_avatar_root)
    RelativeLayout mRlUserinfoAvatarRoot;
    @Bind(R.id.et_userinfo_nickname)
    EditText mEtUserinfoNickname;
    @Bind(R.id.rb_userinfo_gender_man)
    RadioButton mRbUserinfoGenderMan;
    @Bind(R.id.rb_userinfo_gender_woman)
    RadioButton mRbUserinfoGenderWoman;
    @Bind(R.id.rg_userinfo_gender_group)
    RadioGroup mRgUserinfoGenderGroup;
    @Bind(R.id.tv_userinfo_apply_location)
    TextView mTvUserinfoApplyLocation;
    @Bind(R.id.ll_userinfo_apply_location)
    LinearLayout mLlUserinfoApplyLocation;
    @Bind(R.id.tv_userinfo_account_number)
    TextView mTvUserinfoAccountNumber;
    @Bind(R.id.tv_userinfo_address)
    TextView mTvUserinfoAddress;
    @Bind(R.id.ll_userinfo_address_item)
    LinearLayout mIdAddressLayout;
    @Bind(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @Bind(R.id.tv_titlebar_right_menu)
    TextView mTvTitlebarRightMenu;
    /**
     * Snapshot of the stored user, reloaded by getArguments. initView and the address click read
     * it and tolerate null, while initData requires it to be non-null.
     */
    private LoginResponse.DataBean mUserInfo;
    /**
     * Gender code returned by getGender. It starts as "m" and changes only through the group
     * listener from initListener, since initView just checks a radio button.
     */
    private String mUserGender = "m";
    /**
     * Image handed between steps: the camera's output file, or, for an album pick, first the
     * picked image and then the cache file the crop writes to. getUserAvatarFile turns its path
     * into a File.
     */
    private Uri mImageUri;
    /**
     * Region ids reported by the getters. initData seeds them, and the city picker's confirm
     * button overwrites them.
     */
    private long mProvinceId;
    private long mCityId;
    /**
     * Built once in initView; the null guard there keeps a refresh from building a second dialog.
     */
    private CustomDialog mPickPhotoDialog;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    public void onRequestSuccess(LoginResponse response) {
        // Any successful response closes the screen; the response body is not read here.
        finish();
    }

    @Override
    public void onRequestError(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void showCityPicker() {

        // A new bottom-sheet dialog is built on every call, so the picker starts fresh each time
        // instead of reusing the previous dialog.
        final Dialog dialog = new Dialog(UserInfoActivity.this, R.style.ActionSheetDialogStyle);
        View contentVIew = View.inflate(UserInfoActivity.this, R.layout.dialog_delivery_address, null);
        final CityPickerServer citypicker = (CityPickerServer) contentVIew.findViewById(R.id.citypicker);
        TextView tvCancel = (TextView) contentVIew.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) contentVIew.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        // Confirm copies the picker's codes into the fields that getProvinceId and getCityId
        // report, and shows the province and city names joined by a space. Cancel only dismisses,
        // leaving the ids and the label as they were.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                mProvinceId = citypicker.getProvineCode();
                mCityId = citypicker.getCityCode();

                if (mTvUserinfoApplyLocation != null)
                    mTvUserinfoApplyLocation.setText(citypicker.getProvineName() + " " + citypicker.getCityName());
            }
        });
        // The content spans the full screen width with its own height. The window is anchored to
        // the bottom with zero x and y offsets, so the sheet sits flush against the bottom edge.
        dialog.setContentView(contentVIew, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(UserInfoActivity
                .this),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);


        WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.x = 0;// 设置对话框位置
        mLayoutParams.y = 0;// 设置对话框位置
        dialogWindow.setAttributes(mLayoutParams);

        VdsAgent.showDialog(dialog);
    }

    @Override
    public String getNickName() {
        // Trimmed, so leading and trailing spaces are never returned and a nickname of only spaces
        // comes back empty.
        return mEtUserinfoNickname.getText().toString().trim();
    }

    @Override
    public String getGender() {
        return mUserGender;
    }

    @Override
    public long getProvinceId() {
        return mProvinceId;
    }

    @Override
    public long getCityId() {
        return mCityId;
    }

    @Override
    public File getUserAvatarFile() {
        // Needs mImageUri to be set by a photo flow first. After an album pick it points at the
        // cache file the crop writes to, not at the picked image.
        return new File(mImageUri.getPath());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void getArguments(Intent intent) {
        // The intent is ignored because the data always comes from SpUtil's stored user, which is
        // why receiveEvent can pass null.
        mUserInfo = SpUtil.getInstance(this).getUser();
    }

    /**
     * Fills the title bar and, when a stored user exists, prefills every field from it. Each view
     * write is guarded against an unbound view. The photo dialog is built even when mUserInfo is
     * null.
     */
    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));

        if (mTvTitlebarTitle != null)
            mTvTitlebarTitle.setText(getResources().getString(R.string.userinfo_title));

        if (mTvTitlebarRightMenu != null)
            mTvTitlebarRightMenu.setText(getResources().getString(R.string.userinfo_save));

        // 设置默认信息
        if (mUserInfo != null) {

            // 设置头像
            Glide.with(UserInfoActivity.this).load(mUserInfo.headImageUrl)
                    .error(R.drawable.default_avatar).into(mCivUserinfoAvatar);

            // 设置默认昵称
            if (!TextUtils.isEmpty(mUserInfo.nickName)) {

                // Only a non-empty stored nickname is copied. setSelection then places the cursor
                // at the length of the trimmed text read back through getNickName.
                if (mEtUserinfoNickname != null) {

                    mEtUserinfoNickname.setText(mUserInfo.nickName);
                    mEtUserinfoNickname.setSelection(getNickName().length());
                }
            }

            // 设置默认性别，只有"f"为女，其余均为男
            if (!TextUtils.isEmpty(mUserInfo.gendar) && mUserInfo.gendar.equalsIgnoreCase("f")) {

                if (mRbUserinfoGenderWoman != null)
                    mRbUserinfoGenderWoman.setChecked(true);
            } else {
                if (mRbUserinfoGenderMan != null)
                    mRbUserinfoGenderMan.setChecked(true);
            }

            // 设置默认地址
            if (!TextUtils.isEmpty(mUserInfo.province) && !TextUtils.isEmpty(mUserInfo.city)) {

                if (mTvUserinfoApplyLocation != null)
                    mTvUserinfoApplyLocation.setText(mUserInfo.province + " " + mUserInfo.city);
            } else {

                // Without both a province and a city name the label shows fixed text, while the
                // ids themselves still come from initData.
                if (mTvUserinfoApplyLocation != null)
                    mTvUserinfoApplyLocation.setText("北京");
            }

            // 设置手机号码
            if (!TextUtils.isEmpty(mUserInfo.mobile)) {

                if (mTvUserinfoAccountNumber != null)
                    mTvUserinfoAccountNumber.setText(mUserInfo.mobile);
            }

            // 设置默认收获地址
            if (mUserInfo.deliveryAddr != null && mUserInfo.deliveryAddr.size() > 0) {

                // Only the first delivery address is shown, and the address click sends that same
                // entry to the edit screen.
                LoginResponse.DataBean.AddressInfo addressInfo = mUserInfo.deliveryAddr.get(0);
                if (!TextUtils.isEmpty(addressInfo.addr)) {

                    if (mTvUserinfoAddress != null)
                        mTvUserinfoAddress.setText(addressInfo.addr);
                } else {

                    // An entry whose addr is empty gets the same placeholder as having no address
                    // at all.
                    if (mTvUserinfoAddress != null)
                        mTvUserinfoAddress.setText(getResources().getString(R.string
                                .userinfo_donot_have_address));
                }
            } else {

                if (mTvUserinfoAddress != null)
                    mTvUserinfoAddress.setText(getResources().getString(R.string
                            .userinfo_donot_have_address));
            }
        }

        // The second button takes a photo directly. The third first checks the storage write
        // permission and, when it is missing, requests it with code 1 so that
        // onRequestPermissionsResult can open the album once it is granted.
        if (mPickPhotoDialog == null) {
            // 创建Dialog
            mPickPhotoDialog = new CustomDialog.Builder()
                    .secondBtnContent(getResources().getString(R.string.userinfo_take_a_picture))
                    .thirdBtnContent(getResources().getString(R.string.userinfo_select_from_album))
                    .cancelContent(getResources().getString(R.string.cancel))
                    .cancelable(false) // 点击dialog的外围是否可以关闭dialog
                    .setOnSecondBtnClickListener(new CustomDialog.SecondBtnClickListener() {
                        @Override
                        public void onSecondBtnClick() {

                            takeAndSetPhoto();
                        }
                    }).
                            setOnThridBtnListener(new CustomDialog.ThirdBtnClickListener() {
                                @Override
                                public void onThirdBtnClick() {
                                    if (ContextCompat.checkSelfPermission(UserInfoActivity.this,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                                            .PERMISSION_GRANTED) {

                                        ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]
                                                {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    } else {

                                        openAlbum();
                                    }
                                }
                            }).build();
        }
    }

    /**
     * Reuses one fixed file in the external cache dir, so every capture overwrites the previous
     * one.
     */
    private void takeAndSetPhoto() {
        // 创建File对象，用于存储拍照后的图片
        File outputImage = new File(getExternalCacheDir(), "output_image.jpg");
        // The previous capture is deleted so the camera writes into a fresh empty file.
        if (outputImage.exists()) {
            outputImage.delete();
        }
        // A failed create is only logged; the intent still launches with the same uri.
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // mImageUri must be set before the intent is built, because it is passed as
            // EXTRA_OUTPUT and read back when request code 1 returns.
            mImageUri = Uri.fromFile(outputImage);
        } catch (Exception e) {

            e.printStackTrace();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Any image type is accepted, and the pick returns under request code 2.
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * Registers for EventBus strings, undone in onDestroy, so that receiveEvent can hear
     * "refresh_address". It then seeds the region ids from the stored user.
     */
    @Override
    public void initData() {

        // 注册Eventbus，接收其他consumer发送的event结构体
        EventBus.getDefault().register(this);

        // The stored pair is used only when both ids are nonzero. For example, provinceId 5 with
        // cityId 0 falls to the else branch, and both become 2 and 378.
        if (mUserInfo.provinceId != 0 && mUserInfo.cityId != 0) {
            mProvinceId = mUserInfo.provinceId;
            mCityId = mUserInfo.cityId;
        } else {
            // 默认北京
            mProvinceId = 2L;
            mCityId = 378L;
        }
    }

    @Override
    public void initListener() {

        // Any checked id other than the man button sets "f", including -1, which a RadioGroup
        // reports after its check is cleared.
        mRgUserinfoGenderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);

                if (checkedId == R.id.rb_userinfo_gender_man) {

                    mUserGender = "m";
                } else {

                    mUserGender = "f";
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Every start asks the presenter to prepare its state; this is skipped while no presenter
        // is attached.
        if (mPresenter != null) {
            mPresenter.prepareStatus();
        }
    }

    @Override
    public Loader<UserInfoPresenter> createLoader() {
        // The factory builds a presenter around a new UserInfoModel, and the PresenterLoader calls
        // it when the loader needs a presenter instance.
        return new PresenterLoader<UserInfoPresenter>(this, new PresenterFactory<UserInfoPresenter>() {
            @Override
            public UserInfoPresenter create() {
                return new UserInfoPresenter(new UserInfoModel());
            }
        });
    }

    @OnClick({R.id.rl_userinfo_avatar_root, R.id.ll_userinfo_apply_location, R.id.ll_userinfo_address_item, R.id
            .iv_titlebar_back, R.id.tv_titlebar_right_menu})
    public void onViewClicked(View view) {

        // When the utility reports a repeat within 1000 ms, the click is dropped whichever of the
        // five views sent it.
        if (AvoidDoubleClickUtil.isFastDoubleClick(1000)) {
            return;
        }

        switch (view.getId()) {

            // 更改头像
            case R.id.rl_userinfo_avatar_root:
                if (mPickPhotoDialog != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // Both branches show the photo dialog with an empty tag; a DialogFragment
                    // instance goes through the agent call instead of a direct show.
                    if (mPickPhotoDialog instanceof DialogFragment) {
                        VdsAgent.showDialogFragment((DialogFragment) mPickPhotoDialog, fragmentManager, "");
                    } else {
                        mPickPhotoDialog.show(fragmentManager, "");
                    }
                }
                break;

            // 弹起城市选择
            case R.id.ll_userinfo_apply_location:
                if (mPresenter != null)
                    mPresenter.showCityPicker();
                break;

            // 跳转至更新收获地址界面
            case R.id.ll_userinfo_address_item:
                Intent intent = new Intent(this, UpdateReceivingAddressActivity.class);

                // With a stored address, the first entry is sent under "user_data" along with the
                // tag "update_address". Otherwise only the tag "add_address" is sent.
                if (mUserInfo != null && mUserInfo.deliveryAddr != null && mUserInfo.deliveryAddr.size() > 0) {

                    intent.putExtra("user_data", mUserInfo.deliveryAddr.get(0));
                    intent.putExtra("tag", "update_address");
                } else {

                    intent.putExtra("tag", "add_address");
                }

                startActivity(intent);
                break;

            // 结束当前的acivity
            case R.id.iv_titlebar_back:
                finish();
                break;

            // 向服务器更新用户Info
            case R.id.tv_titlebar_right_menu:
                // Save only triggers the presenter. The contract callbacks then close the screen
                // on success or show the message on error.
                if (mPresenter != null)
                    mPresenter.uploadUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        switch (requestCode) {

            // This code 1 is the storage permission asked for by the album button. It is separate
            // from activity request code 1, which onActivityResult uses for the camera.
            case 1:
                // An empty grantResults, which the platform can deliver when the request is
                // interrupted, is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    showToast(getResources().getString(R.string.userinfo_request_permission_hint));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // 拍照后回调
            case 1:
                // The crop reads and writes the same camera file, because mImageUri is both its
                // input and its EXTRA_OUTPUT.
                if (resultCode == RESULT_OK) {
                    // 裁剪拍摄的照片

                    cropImageUri(mImageUri, 400, 400);
                }
                break;

            // 从相册选择后回调
            case 2:
                if (resultCode == RESULT_OK) {
                    // KitKat is the first level where the picker can return document uris that
                    // need DocumentsContract to resolve.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        handleImageOnKitkat(data);
                    } else {
                        handleImageBeforeKitkat(data);
                    }

                    // The handleImage call above must run first: it replaces mImageUri with a uri
                    // for the picked image; the crop reads it and writes to the cache file.
                    Uri pickedUri = mImageUri;
                    // For example, a gallery pick returns a media document uri.
                    // handleImageOnKitkat resolves it to a file uri, which becomes pickedUri,
                    // while mImageUri switches to the cache output_image.jpg that request code 3
                    // will read.
                    mImageUri = Uri.fromFile(new File(getExternalCacheDir(), "output_image.jpg"));
                    cropImageUri(pickedUri, 400, 400);
                }
                break;

            // 裁剪图片
            case 3:

                // Code 3 reads the cropped image back from mImageUri and shows it. The upload is
                // then requested whatever the preview's outcome, since a missing file is only
                // logged.
                if (resultCode == RESULT_OK) {
                    try {
                        InputStream in = getContentResolver().openInputStream(mImageUri);
                        try {
                            // decodeStream returns null for data it cannot decode, and setting a
                            // null bitmap clears the avatar view.
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            mCivUserinfoAvatar.setImageBitmap(bitmap);
                        } finally {
                            // Closing in finally keeps the stream from being left open when
                            // decoding throws.
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    if (mPresenter != null)
                        mPresenter.uploadUserAvatar();
                }

                break;
            default:
                break;
        }
    }

    private void handleImageBeforeKitkat(Intent data) {
        // A single query of the picked uri's DATA column gives the file path. When no path is
        // found, the original uri is kept as mImageUri.
        String imagePath = getImagePath(data.getData(), null);
        mImageUri = imagePath != null ? Uri.fromFile(new File(imagePath)) : data.getData();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitkat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Document uris from the media or downloads providers, plain content uris and file uris
        // each resolve to a path. Any other shape leaves imagePath null, so the original uri is
        // kept.
        if (DocumentsContract.isDocumentUri(this, uri)) {

            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {

                // Media document ids have the form type:id, so the part after the colon is the row
                // id. For example, "image:42" selects _id=42 from the external images table.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {

                // Download document ids are parsed as a number and appended to the public
                // downloads content uri before the DATA column is queried.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long
                        .valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {

            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {

            imagePath = uri.getPath();
        }
        mImageUri = imagePath != null ? Uri.fromFile(new File(imagePath)) : uri;
    }

    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Returns the DATA column of the first row, or null when the query yields no cursor or no
        // rows. The cursor is closed once it has been read.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private void cropImageUri(Uri uri, int outputX, int outputY) {
        // Asks for a square crop, aspect 1:1, scaled to outputX by outputY and written as JPEG to
        // a file instead of being returned in the intent. For example, 400, 400 produces a 400x400
        // image. The crop app is granted read access to the input uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // Output goes to mImageUri, the camera's own file or, for the album, a cache file; the
        // request code 3 handler reads it back from mImageUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);      //指定输出到文件uri
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);        //设置为不返回数据

        startActivityForResult(intent, 3);      //设置调用代码3
    }

    @Override
    protected void onDestroy() {

        // 取消Eventbus注册
        EventBus.getDefault().unregister(this);
        // Unregistering before the superclass teardown stops events from reaching a destroyed
        // activity.
        super.onDestroy();
    }

    /**
     * 接收其他consumer发送的event
     *
     * @param event 事件名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        // Only "refresh_address" acts. It rereads the stored user and reruns initView, so the
        // labels and any non-empty stored nickname replace what is on screen, while the photo
        // dialog survives because initView builds it only when null. ThreadMode.MAIN keeps these
        // view updates on the main thread.
        switch (event) {

            case "refresh_address":
                // 刷新当前的页面
                getArguments(null);
                initView();
                break;
            default:
                break;
        }
    }
}
