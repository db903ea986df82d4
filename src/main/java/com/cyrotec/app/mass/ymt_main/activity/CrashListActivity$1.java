package com.cyrotec.app.mass.ymt_main.activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for fetchConfig, called off the main thread.
 */
class CrashListActivity$1 implements Callback{
	final CrashListActivity this$0;

	CrashListActivity$1(CrashListActivity this$0) {
		this.this$0 = this$0;
	}

	@Override
	public void onFailure(Call call, IOException e) {

	}

	@Override
	public void onResponse(Call call, Response r) throws IOException {
		// Only a 200 reply reveals the settings. Other codes and failures leave them hidden.
		try {
			if (r.code() == 200) {
				this$0.getWindow().getDecorView().post(CrashListActivity$1$$Lambda$1.create(this));
			}
		} finally {
			r.body().close();
		}
	}

	static void access$000(CrashListActivity$1 callback) {
		callback.this$0.showSettingsGroup();
	}
}
