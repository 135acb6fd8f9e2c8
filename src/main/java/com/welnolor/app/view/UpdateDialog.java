/*
 * Shows an update prompt and, on request, downloads the new APK on a worker thread into an update
 * folder on external storage, then hands it to the system package installer. The download thread
 * reports progress, completion and each failure as message codes to a Handler made on the click,
 * which moves the progress view, shows toasts and, when the download ends, checks the file's MD5
 * and package before installing. The progress field and the cancel flag are shared by both
 * threads, and apkPath is set only when DOWN_OVER is handled, so a later tap on the progress view
 * can install again. When the update's autoup is "1" the dialog can't be cancelled and back needs
 * two presses.
 */
package com.welnolor.app.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.welnolor.app.R;
import com.welnolor.app.bean.Update;
import app.util.Md5Utils;
import app.util.ToastUtil;
import app.util.ActivityUtil;
import app.util.VersionUtil;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * app更新Dialog
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

	Activity mContext;
	Update update;
	/**
	 * Percent from 0 to 100, written by the download thread and read by the handler and by the
	 * progress-view tap.
	 */
	int progress;
	UpdateProgressView progressView;
	/**
	 * Set by the close button; the download loop reads it only after each chunk is written.
	 */
	boolean isCancelDown = false;
	private String apkPath = "";

	/**
	 * Message codes the download thread sends to the handler; each maps to one case there.
	 */
	private static final int DOWN_NOSDCARD = 1;
	private static final int DOWN_UPDATE = 2;
	private static final int DOWN_OVER = 3;
	private static final int NO_SDPRESS = 4;// 没有sd卡写入权限
	private static final int URL_NO = 5;// 下载地址错误
	private static final int DOWN_CANCEL = 6;// 取消下载
	private static final int NET_ERROR = 7;// 网络异常

	public UpdateDialog(Activity context, Update update) {
		super(context, R.style.Dialog);
		this.update = update;
		mContext = context;
		// Starting at 0 keeps the progress-view tap from installing before any download finished.
		progress = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_update);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		isCancelDown = false;

		TextView title = (TextView) findViewById(R.id.updata_title);
		if (null != update && !TextUtils.isEmpty(update.getTitle())
				&& title != null) {
			title.setText(update.getTitle());
		}

		if (update != null && update.getText() != null) {
			TextView content = (TextView) findViewById(R.id.updata_content_text);
			content.setText(update.getText());
		}

		findViewById(R.id.updata_down).setOnClickListener(this);
		progressView = (UpdateProgressView) findViewById(R.id.updata_progress);
		progressView.setOnClickListener(this);
		LinearLayout layout = ((LinearLayout) findViewById(R.id.close));
		// Appending "" turns autoup into a string of any type, so the compare with "1" holds for a
		// number or a string.
		if ("1".equals(update.getAutoup() + "")) {
			layout.setVisibility(View.GONE);
			this.setCancelable(false);
		} else {
			layout.setVisibility(View.VISIBLE);
			layout.setOnClickListener(this);
			this.setCancelable(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.close:// 关闭窗口
			isCancelDown = true;
			dismiss();
			break;
		case R.id.updata_down:// 立即更新
			// Returns without starting a download when there is no update or its URL is blank
			// after trimming.
			if (null == update || TextUtils.isEmpty(update.getAndroid_url().trim())) {
				return;
			}
			progressView.setVisibility(View.VISIBLE);

			// Built with no Looper on the UI thread that runs onClick, so every view change and
			// toast below runs there.
			final Handler mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case DOWN_OVER:
						progress = 100;
						progressView.setProgress(progress);
						apkPath = (String) msg.obj;
						File file = new File(apkPath);
						String md5Code = Md5Utils.getFileMD5(file);
						// Installs only when the package check passes and the MD5 matches ignoring
						// case; otherwise the dialog closes and the file stays on disk.
						if (VersionUtil.comparePackage(mContext, file)
								&& md5Code.equalsIgnoreCase(update
										.getAndroid_md5code())) {
							installApk(apkPath);
						} else {
							dismiss();
						}
						break;
					case DOWN_CANCEL:
						ToastUtil.showShortToast(mContext.getString(R.string.download_cancel));
						dismiss();
						break;
					case DOWN_UPDATE:
						progressView.setProgress(progress);
						break;
					case DOWN_NOSDCARD:
						ToastUtil.showShortToast(mContext.getString(R.string.check_sd));
						break;
					case NO_SDPRESS:
						ToastUtil.showShortToast(mContext.getString(R.string.check_sd));
						break;
					case URL_NO:
						ToastUtil.showShortToast(mContext.getString(R.string.download_url_error));
						break;
					case NET_ERROR://网络异常
						ToastUtil.showShortToast(mContext.getString(R.string.net_error));
						break;
					default:
						break;
					}
				}
			}; // } Handler END
			new Thread(new Runnable() {
				private String APPNAME = "twinnedspace";

				@Override
				public void run() {
					// For example, version name 2.1 gives a file name ending in "_2.1.apk".
					String filename = APPNAME + "_"
							+ update.getVersion_name() + ".apk";
					String savePath = "";
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						savePath = Environment.getExternalStorageDirectory()
								.getAbsolutePath()
								+ "/"
								+ APPNAME
								+ "/Update/";
						File file = new File(savePath);
						if (!file.exists()) {
							file.mkdirs();
						}
						if (file.exists()) {
							// Resolves both paths canonically, so a version name such as "../x"
							// that would put the file outside the update folder is reported as
							// URL_NO.
							if (!isInsideDir(file, new File(file, filename))) {
								mHandler.sendEmptyMessage(URL_NO);
								return;
							}
							savePath += filename;
						} else {
							// Reached only when the folder could not be made; NO_SDPRESS is sent
							// just when the permission is missing, and clearing savePath then also
							// sends DOWN_NOSDCARD.
							boolean isPermission = (mContext
									.getPackageManager().checkPermission(
											Manifest.permission.WRITE_EXTERNAL_STORAGE,
											"com.xq.ts") == PackageManager.PERMISSION_GRANTED);
							if (!isPermission) {
								mHandler.sendEmptyMessage(NO_SDPRESS);
							}
							savePath = "";
						}
					}
					if (TextUtils.isEmpty(savePath)) {
						// 没有挂载SD卡，无法下载文件
						mHandler.sendEmptyMessage(DOWN_NOSDCARD);
						return;
					}

					File APKFile = new File(savePath);
					// Deleting an old copy makes the stream start from an empty file.
					if (APKFile.exists()) {
						APKFile.delete();
					}

					FileOutputStream fos = null;
					HttpURLConnection httpConnection = null;
					InputStream is = null;

					try {
						fos = new FileOutputStream(APKFile);
						URL url = new URL(update.getAndroid_url());
						httpConnection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
						httpConnection.connect();
						int countLength = httpConnection.getContentLength();
						is = httpConnection.getInputStream();

						byte[] b = new byte[1024];
						int current = 0;
						int len = 0;
						while ((len = is.read(b)) != -1) {
							fos.write(b, 0, len);
							current += len;
							// Float division keeps partial values: 512000 of 1024000 bytes gives
							// 0.5 × 100 = 50, where integer division would give 0 until the end.
							progress = (int) ((float) current / countLength * 100.f);

							mHandler.sendEmptyMessage(DOWN_UPDATE);

							// On cancel the partly written file stays, and returning skips
							// DOWN_OVER so no install is tried.
							if (isCancelDown) {
								// 取消下载
								mHandler.sendEmptyMessage(DOWN_CANCEL);
								return;
							}
						}

						// The saved path travels in obj so the handler can check and install that
						// file.
						Message msg = Message.obtain();
						msg.obj = savePath;
						msg.what = DOWN_OVER;
						mHandler.sendMessage(msg);
						fos.close();
						is.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(NO_SDPRESS);
					} catch (MalformedURLException e) {
						mHandler.sendEmptyMessage(URL_NO);
						e.printStackTrace();
					} catch (IOException e) {
						mHandler.sendEmptyMessage(NET_ERROR);
						e.printStackTrace();
					}
				}
			}).start();
			break;
		case R.id.updata_progress:
			// Installs again only after DOWN_OVER has set apkPath and progress reached 100.
			if (!TextUtils.isEmpty(apkPath) && progress >= 100) {
				installApk(apkPath);
				return;
			}
			break;
		}
	}

	private static boolean isInsideDir(File dir, File target) {
		try {
			// The added separator stops a sibling such as "/Update2" from matching the prefix
			// "/Update"; an IOException counts as outside.
			String base = dir.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 安装新版本应用
	 */
	private void installApk(String apkPath) {
		// Dismisses only while the activity is alive; the install is still tried either way.
		if (!ActivityUtil.isDestroyed(mContext)) {
			dismiss();
		}
		File f = new File(apkPath);
		// A missing file returns silently, with the dialog already closed.
		if (!f.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// From Android 7 a file address may not leave the app; the installer gets a content one.
		Uri uri = Uri.parse("file://" + f.toString());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(mContext, "com.welnolor.app.fileprovider", f);
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		i.setDataAndType(uri, "application/vnd.android.package-archive");
		mContext.startActivity(i);
	}

	private long mExitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Outside autoup mode any key closes the dialog.
		if (update == null || !"1".equals(update.getAutoup() + "")) {
			dismiss();
		} else {
			//自动更新情况下按两次退出
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// mExitTime starts at 0, so the first back press always shows the toast; a second
				// within 2000 ms closes the dialog and finishes the activity.
				if ((System.currentTimeMillis() - mExitTime) > 2000) {
					ToastUtil.showShortToast("再按一次退出程序");
					mExitTime = System.currentTimeMillis();
				} else {
					dismiss();
					mContext.finish();
				}
			}
		}
		// The superclass result is returned in every branch, after the handling above.
		return super.onKeyDown(keyCode, event);
	}
}
