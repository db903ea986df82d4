package com.cyrotec.app.mass.ymt_main.activity;

/**
 * Posted to the decor view so that showSettingsGroup runs on the main thread.
 */
final class CrashListActivity$1$$Lambda$1 implements Runnable {

	private final CrashListActivity$1 owner;
	private CrashListActivity$1$$Lambda$1(CrashListActivity$1 owner) {
		this.owner = owner;
	}

	public static Runnable create(CrashListActivity$1 owner) {
		return new CrashListActivity$1$$Lambda$1(owner);
	}

	@Override
	public void run() {
		CrashListActivity$1.access$000(owner);
	}
}
