/*
 * Shows an about screen with a QR code image. A long press opens a popup: one choice saves the
 * image after storage permissions are granted, and the other passes it to BitmapUtil.parseQRCode.
 * The bitmap is read from the ImageView when the long press happens and kept in a field, so the
 * later permission callback and the posted save can both reach it.
 */
package com.briravio.xzApp.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.google.zxing.MultiFormatReader;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.BitmapUtil;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.util.PopupWindowUtil;

public class AboutActivity extends BaseActivity{
  @BindView(R.id.iv_qr_code)
  ImageView mIvQrCode;
  @BindView(R.id.top_bar)
  TopBar mTopBar;
  /**
   * Target directory passed to FileUtils.saveBitmap when the image is saved.
   */
  private static final String PATH = "/storage/emulated/0";
  private Bitmap bitmap;// 要解析的二维码图片
  private MultiFormatReader multiFormatReader;

  @Override
  protected void initView() {
    super.initView();
    mTopBar.setTitle("关于我们").setLeftImage(R.mipmap.cm_ic_arrow_white);
    StatusBarUtil.setLightMode(this);
  }

  @OnLongClick(R.id.iv_qr_code)
  public void onClick() {
    showDialog();
  }

  private void showDialog() {
    // Expects the ImageView to hold a BitmapDrawable, because any other drawable makes this cast
    // throw ClassCastException. The bitmap is stored before the popup shows, so both actions use
    // the same image.
    bitmap = ((BitmapDrawable) mIvQrCode.getDrawable()).getBitmap();
    PopupWindowUtil.showSelectedPop(this, "保存图片", "识别二维码", "", new PopupWindowUtil.PopSelectedCallback() {
      @Override
      public void itemClick(int position) {
        // Position 1 saves once permission is granted, 2 decodes the QR code, and any other
        // position does nothing.
        switch (position) {
          case 1:
            // Both read and write storage permissions must be granted before saving; a denial only
            // shows a toast.
            PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                      @Override
                      public void permissionGranted(@NonNull String[] permission) {
                        saveImg();
                      }

                      @Override
                      public void permissionDenied(@NonNull String[] permission) {
                        ToastUtils.showToast("请打开相关权限");
                      }
                    }, "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            break;
          case 2:
            BitmapUtil.parseQRCode(bitmap);
            break;
        }
      }
    });
  }

  /**
   * 保存二维码
   */
  private void saveImg() {
    // Posts the save to the calling thread's Looper, so it runs after the permission callback
    // returns rather than inside it. The completion callback toasts the saved path.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        FileUtils.saveBitmap(AboutActivity.this, bitmap, PATH, new FileUtils.CompleteCallback() {
          @Override
          public void callBack(String path) {
            ToastUtils.showToast(path);
          }
        });
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_about;
  }
}
