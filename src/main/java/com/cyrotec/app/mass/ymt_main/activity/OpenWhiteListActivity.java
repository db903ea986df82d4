package com.cyrotec.app.mass.ymt_main.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.felipecsl.gifimageview.library.GifImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.bugly.crashreport.BuglyLog;
import com.cyrotec.app.applicaiton.YMTLogFactory;
import com.cyrotec.app.dynamicload.utils.JsonHelper;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.util.OSUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.DeviceInfoEntity;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.WhiteListDetailEntity;
import com.cyrotec.app.plugin.common.entity.WhiteListEntity;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.view.CommonPopupView;
import com.cyrotec.app.plugin.common.view.TitleBar;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

@PageName(value = "开启后台白名单页面|引导用户开启自启动、后台保活等")
@PageID(value = "page_system_white")
public class OpenWhiteListActivity extends YmtPluginActivity {
	/**
	 * Passed to startActivityForResult and matched in onActivityResult; the parameter there has
	 * the same name, so the field is read through the class name.
	 */
	private static final int requestCode = 1;


	private TitleBar titleBar;
	private TextView descView;
	private TextView goButton;

	/**
	 * Parsed in onCreate and read by every click, back-press and popup handler; those handlers
	 * only exist when it is non-null, because a null entity finishes the activity.
	 */
	WhiteListDetailEntity guideEntity;
	GifImageView gifImageView;

	int guideStep =1;//完成本流程后的下一步，如果是1的话，就需要再弹出一个界面来

	/**
	 * Only the value 1 makes onActivityResult show the completion popup; any other value,
	 * including the default 0, ignores the result.
	 */
	private int newConfigFlag = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_white_list);
		try {
			// When OSUtil has no instance the views stay unbound and no guide is shown; an
			// exception here is only logged and setup continues.
			if(OSUtil.getInstance()==null){
				return;
			}
		} catch (Exception e) {
			LocalLog.log(e);
			e.printStackTrace();
		}
		titleBar = (TitleBar) findViewById(R.id.tb);
		descView = (TextView) findViewById(R.id.tv_desc);
		goButton = (TextView) findViewById(R.id.tv_go);
		gifImageView = (GifImageView) findViewById(R.id.iv_gif);

		String entityStr = getIntent().getStringExtra("currentGuideEntity");

		try {
			// A missing extra makes parseInt(null) throw NumberFormatException, so guideStep keeps
			// its default of 1; the same holds for the flag below, which stays 0.
			guideStep = Integer.parseInt(getIntent().getStringExtra("step"));
		} catch (NumberFormatException e) {
			LocalLog.log(e);
		}
		try {
			newConfigFlag = Integer.parseInt(getIntent().getStringExtra("isNewConfig"));
		} catch (NumberFormatException e) {
			LocalLog.log(e);
		}

		if (!TextUtils.isEmpty(entityStr)) {
			guideEntity = JsonHelper.fromJson(entityStr, WhiteListDetailEntity.class);
		}

		// The entity is null when the extra is missing or empty, and when JsonHelper cannot parse
		// it.
		if (guideEntity == null) {
			ToastUtil.show("无法读取引导数据");
			finish();
		} else {
			if (!TextUtils.isEmpty(guideEntity.btn_text)) {
				goButton.setText(guideEntity.btn_text);
			}
			if (!TextUtils.isEmpty(guideEntity.desc)) {
				descView.setText(Html.fromHtml(guideEntity.desc));
			}
			titleBar.setTitleText(guideEntity.title);
			titleBar.getTitleView().setTextColor(0xff333333);

			goButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LocalLog.log(v);
					StatServiceUtil.onEvent("open_white_list", "option", guideEntity.title, "", "");

					try {
						// The tracking call is wrapped because OSUtil.getInstance may throw; a
						// failure only skips the event, and the jump below still runs.
						StatServiceUtil.trackEvent("whitelist_setting", "function", "开启","position", guideEntity.title, "source", OSUtil.getInstance().getOsVersion());
					} catch (Exception e) {
						LocalLog.log(e);

					}

					jumpToUrl(guideEntity.target_url);
				}
			});
			// Records the time this page was opened in plugin prefs, then downloads the guide
			// image off the main thread so it lands in the ImageLoader disk cache. The cached
			// File, or null, is handed to onPostExecute.
			new AsyncTask() {
				@Override
				protected Object doInBackground(Object[] params) {
                    YmtPluginApp.getInstance();
                    YmtPluginApp.getPluginPrefrs().save("white_list_clicked", System.currentTimeMillis());

					ImageLoader.getInstance().loadImageSync(guideEntity.img_url);


					// The synchronous load only fills the cache; its bitmap is discarded and the
					// raw cached file is returned so GifImageView gets the original bytes with all
					// frames.
					return ImageLoader.getInstance().getDiskCache().get(guideEntity.img_url);
				}

				@Override
				protected void onPostExecute(Object o) {
					super.onPostExecute(o);
					// A null file, when the download or caching failed, leaves the GIF view empty.
					if (o != null) {
						File file = (File) o;
						FileInputStream inputStream = null;
						ByteArrayOutputStream bos = null;
						byte[] buffer;
						try {
							inputStream = new FileInputStream(file);
							bos = new ByteArrayOutputStream();
							byte[] b = new byte[1024];
							int n;
							// Copies the file in 1024-byte chunks until read returns -1, so the
							// whole file ends up in memory before playback starts.
							while ((n = inputStream.read(b)) != -1) {
								bos.write(b, 0, n);
							}

							buffer = bos.toByteArray();

							if (buffer != null) {
								gifImageView.setBytes(buffer);
								gifImageView.startAnimation();
							}
						} catch (FileNotFoundException e) {
							LocalLog.log(e);
							e.printStackTrace();
						} catch (IOException e) {
							LocalLog.log(e);
							e.printStackTrace();
						} finally {
							// Both streams are closed separately so a failure closing one still
							// lets the other close.
							if (inputStream != null) {
								try {
									inputStream.close();
								} catch (IOException e) {
									LocalLog.log(e);
									e.printStackTrace();
								}
							}

							if (bos != null) {
								try {
									bos.close();
								} catch (IOException e) {
									LocalLog.log(e);
									e.printStackTrace();
								}
							}
						}

					}
				}
			}.execute();

		}

	}

	@Override
	public void onBackPressed() {
		// The confirm dialog is passed false, presumably for cancel-on-outside-touch. Continue
		// only dismisses it; leave records the choice and then runs the default back handling,
		// which finishes the page.
		PopupViewManager.getInstance().showConfirmDialog(this,
				"您确定要离开?",
				"现在离开将无法收到生意消息",
				false,
				"继续设置",
				(dialog, which) -> {
					try {
						StatServiceUtil.trackEvent("whitelist_setting", "function", "继续设置","position", guideEntity.title, "source", OSUtil.getInstance().getOsVersion());
					} catch (Exception e) {
						LocalLog.log(e);

					}
					dialog.dismiss();
				},
				"残忍离去", (dialog, which) -> {

					try {
						StatServiceUtil.trackEvent("whitelist_setting", "function", "残忍离去","position", guideEntity.title, "source", OSUtil.getInstance().getOsVersion());
					} catch (Exception e) {
						LocalLog.log(e);

					}
					super.onBackPressed();
				}


		);
	}

	/**
	 * Any Throwable from resolving or starting the Intent lands in the catch block. There the user
	 * gets a toast suited to the OS family, and a device report is logged.
	 */
	private void jumpToUrl(String url) {
		try {

			Intent intent = resolveIntent(url);

			// resolveIntent can still return null when the router returns null without throwing
			// and the URL contains this app's package name. Throwing here routes that case into
			// the same failure handling.
			if (intent == null) {// 处理完后，intent还为null,进行log
				throw new NativePageJumpManager.NullReturnException("不能解析url:" + url);
			}

			// Started for a result so that onActivityResult can show the completion popup when the
			// user comes back from settings.
			startActivityForResult(intent, requestCode);

		} catch (Throwable e) {
			LocalLog.log(e);
			e.printStackTrace();

			// ColorOS gets a toast naming the exact settings path; other systems, or a failure
			// detecting the OS, get a generic hint to follow the image by hand.
			try {
				if (OSUtil.getInstance().isColorOS()) {
					ToastUtil.show("跳转失败。请到“设置-省电管理-纯净后台白名单");
				} else {
					ToastUtil.show("打开设置失败了，请参考图片手动开启~");
				}
			} catch (Exception e1) {
				LocalLog.log(e1);
				e1.printStackTrace();
				ToastUtil.show("打开设置失败了，请参考图片手动开启~");
			}

			// Brand, model, OS version, customer id and build fingerprint are collected so the
			// failure log shows which device could not open the settings page.
			final DeviceInfoEntity entity = new DeviceInfoEntity();
			entity.brand = Build.BRAND;
			entity.model = Build.MODEL;

			try {
				entity.os_version = OSUtil.getInstance().getOsVersion();
			} catch (Exception e1) {
				LocalLog.log(e1);
				e1.printStackTrace();
			}

			entity.customer_id = UserInfoManager.getInstance().getCustomerId() + "";
			entity.origin = Build.FINGERPRINT;

			new AsyncTask() {


				@Override
				protected Object doInBackground(Object[] params) {
					return new Gson().toJson(entity);
				}

				@Override
				protected void onPostExecute(Object o) {
					super.onPostExecute(o);
					String s = (String) o;
					try {
						// The entity is serialized on a worker thread. Here it is reported to
						// Bugly together with the original Throwable e from jumpToUrl, and its
						// JSON is appended to the app logger entry.
						BuglyLog.e("open_whitelist_exception", s, e);
						YMTApp.getApp().getLogger().log(YMTLogFactory.create("open_whitelist_exception" + s));
					} catch (Exception e) {
						LocalLog.log(e);
						e.printStackTrace();
					}
				}
			}.execute();

		}
	}


	/**
	 * Returns a non-null Intent from the router, or one built from the URL's component part. It
	 * returns null only when the router returns null without throwing and the URL contains this
	 * app's package name. Every other failure, including an empty URL, surfaces as
	 * NullReturnException.
	 */
	private Intent resolveIntent(String url) throws NativePageJumpManager.NullReturnException {
		Intent intent = null;

		// 一般路由跳转
		try {
			intent = NativePageJumpManager.getInstance().parseIntent(this, url);
		} catch (NativePageJumpManager.NullReturnException e) {
			LocalLog.log(e);
			e.printStackTrace();
		}

		// 组件路由跳转
		if (intent == null) {

			if (TextUtils.isEmpty(url))
				throw new NativePageJumpManager.NullReturnException("url is empty");

			try {
				HashMap<String, String> parameterMap = new HashMap<String, String>();

				// 去掉 ymtpage:// 前缀
				url = url.substring(url.indexOf("ymtpage://") + "ymtpage://".length());

				// After the prefix is cut, "com.pkg/com.pkg.Cls?x=1" splits into the component
				// "com.pkg/com.pkg.Cls" and the query "x=1".
				String[] parameterSplit = url.split("\\?");
				String componentURL = parameterSplit[0];
				// The first piece is taken as the package and the second as the full class name.
				// With no "/" the index access fails, and the catch below turns that into
				// NullReturnException.
				String[] componentSplit = componentURL.split("/");
				if (parameterSplit.length == 2) {
					parameterMap = makeParameters(parameterSplit[1]);// 有参数
				} else if (parameterSplit.length == 3) {// 参数中还含有一个?
					// One extra '?' inside the query is kept: "a/b?u=x?y=1" splits into three
					// parts, and "u=x?y=1" is passed on rejoined.
					parameterMap = makeParameters(parameterSplit[1] + "?" + parameterSplit[2]);// 有参数
				}

				//两种情况，一种是本应用的Activity，一种是其他应用的Activity


				if (componentURL.contains(YMTApp.getApp().getPackageName())) {
					// 本应用的Activity，路由未能解析
					if (intent == null) {
						// Components in this app's own package are only reachable through the
						// router, and it already returned nothing, so there is no fallback.
						throw new NativePageJumpManager.NullReturnException("intent is null");
					}
				} else {
					// 其他应用的URL ,一个是packagename,一个是calssname带包名
					intent = buildComponentIntent(componentSplit[0], componentSplit[1], parameterMap);
					if (intent == null) {
						throw new NativePageJumpManager.NullReturnException("intent is null");
					}
				}


			} catch (Exception e) {
				// Every exception in this branch, including index errors from malformed URLs, is
				// rethrown as NullReturnException so the caller has one failure type.
				LocalLog.log(e);
				throw new NativePageJumpManager.NullReturnException(e);
			}

		}

		return intent;
	}

	/**
	 * 以组件的方式直接打开目标Activity
	 */
	private Intent buildComponentIntent(String packageName, String className, HashMap<String, String> parameterMap) {

		ComponentName componentName = null;
		componentName = new ComponentName(packageName, className);

		Intent intent = new Intent();
		intent.setComponent(componentName);


		// Every query pair becomes a String extra on the explicit Intent; a null map yields an
		// Intent with only the component set.
		if (parameterMap != null) {
			Set keys = parameterMap.keySet();
			for (Object o : keys) {
				String key = o.toString();
				String value = parameterMap.get(key);
				intent.putExtra(key, value);
			}
		}

		return intent;

	}

	/**
	 * @param query: s=a&b=c
	 */
	public HashMap<String, String> makeParameters(String query) {
		HashMap<String, String> parameters = new HashMap<String, String>();

		String split[] = query.split("\\&");
		for (int i = 0; i < split.length && split.length > 0; i++) {
			if (split[i] != null) {
				// Keeps everything after the first '=' as the value: "k=a=b" splits into [k, a, b]
				// and rebuilds "a=b". Pieces such as "k" or "k=" split to a single element and are
				// dropped, since split removes trailing empty strings.
				String s[] = split[i].split("\\=");
				if (s.length == 2) {
					parameters.put(s[0], s[1]);
				} else if (s.length >= 3) {//等号为参数时
					String p = "";
					for (int ii = 1; ii < s.length - 1; ii++) {
						p = p + s[ii] + "=";
					}
					p = p + s[s.length - 1];
					parameters.put(s[0], p);
				}
			}
		}
		return parameters;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The popup asks the user to confirm the setting was changed, whatever resultCode the
		// settings screen returned.
		if (requestCode == OpenWhiteListActivity.requestCode && newConfigFlag == 1) {
			//弹窗
			CommonPopupView.Popup_5_1.show(this, guideEntity.result_check_img, guideEntity.result_check_title, "", "已经完成", v -> {

				LocalLog.log(v);
				try {
					StatServiceUtil.trackEvent("whitelist_setting", "function", "已经完成","position", guideEntity.title, "source", OSUtil.getInstance().getOsVersion());
				} catch (Exception e) {
					LocalLog.log(e);

				}
				// On step 1 the done button loads the next guide and relaunches this activity with
				// step 2, so the step-2 page only finishes and the chain stops there.
				if (guideStep == 1) {
					showProgressDialog();
					new AsyncTask() {
						@Override
						protected Object doInBackground(Object[] params) {
							OSUtil OSUtil = null;
							try {
								OSUtil = OSUtil.getInstance();
							} catch (Exception e) {
								LocalLog.log(e);
								e.printStackTrace();
							}
							YmtPluginApp.getInstance();
							// Tries the saved whitelist config first. Only when it is absent or
							// empty does it fall back to the bundled raw JSON, which is keyed by
							// OS family and then by lowercase ROM version.
							String config = YmtPluginApp.getPluginPrefrs().getString("white_list_config");

							Type type = new TypeToken<ArrayList<WhiteListEntity>>() {}.getType();
							ArrayList<WhiteListEntity> guideList = new Gson().fromJson(config, type);

							if (guideList == null || guideList.size() == 0) {
								InputStreamReader inputReader = new InputStreamReader(getResources().openRawResource(R.raw.alive_guide));
								BufferedReader bufReader = new BufferedReader(inputReader);
								String line;
								StringBuilder result = new StringBuilder();
								try {
									while ((line = bufReader.readLine()) != null) {
										result.append(line);
									}
								} catch (IOException e) {
									LocalLog.log(e);
								} finally {
									if (inputReader != null) {
										try {
											inputReader.close();
										} catch (IOException e) {
											LocalLog.log(e);
											e.printStackTrace();
										}
									}
								}

								final String json = result.toString();
								JSONObject jsonObject = null;
								try {
									jsonObject = new JSONObject(json);
								} catch (JSONException e) {
									LocalLog.log(e);
								}

								try {
									JSONObject config_one = null;
									// On any other OS family config_one stays null and nothing is
									// added. The list then stays null or empty and onPostExecute
									// does not relaunch.
									if (OSUtil.isColorOS()) {
										config_one = jsonObject.getJSONObject("coloros");
									} else if (OSUtil.isFuntouchOS()) {
										config_one = jsonObject.getJSONObject("funtouchos");
									}
									if (config_one != null && config_one.has(OSUtil.getRomVersion().toLowerCase())) {
										String config_two = config_one.getString(OSUtil.getRomVersion().toLowerCase());
										WhiteListEntity entity = JsonHelper.fromJson(config_two, WhiteListEntity.class);

										if (guideList == null) {
											guideList = new ArrayList<>();
										}
										guideList.add(entity);
									}
								} catch (JSONException e) {
									LocalLog.log(e);
									e.printStackTrace();
								}


							}

							return guideList;
						}

						@Override
						protected void onPostExecute(Object o) {
							super.onPostExecute(o);
							dismissProgressDialog();
							if (o != null && o instanceof ArrayList) {
								ArrayList<WhiteListEntity> list = (ArrayList<WhiteListEntity>) o;
								if (list != null && list.size() > 0) {
									// Only the first guide's detail_2 is used, with step 2 and
									// new-config 1, and this page finishes so the back stack holds
									// a single guide page.
									startActivity(OpenWhiteListActivity.getIntent2Me(list.get(0).detail_2, 2, 1));
									finish();
								}
							}
						}
					}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					finish();
				}


			}, "遇到问题", v -> {
				LocalLog.log(v);
				try {
					StatServiceUtil.trackEvent("whitelist_setting", "function", "遇到问题","position", guideEntity.title, "source", OSUtil.getInstance().getOsVersion());
				} catch (Exception e) {
					LocalLog.log(e);

				}
			}, false);
		}
	}

	/**
	 * Builds the launch Intent read by onCreate. The ints are stored as strings because onCreate
	 * reads them with getStringExtra and parseInt.
	 */
	public static Intent getIntent2Me(WhiteListDetailEntity guideEntity, int step, int isNewConfig) {
		Intent intent = newIntent(OpenWhiteListActivity.class);
		intent.putExtra("currentGuideEntity", JsonHelper.toJson(guideEntity));
		intent.putExtra("step", step + "");
		intent.putExtra("isNewConfig", isNewConfig + "");
		return intent;
	}
}
