/*
 * Hosts a strip of up to three tabs above a container and shows one child list fragment per tab in
 * that container. setupView must run first, since it stores the tab entries and the
 * FragmentManager that every later switch uses. A tap restyles the tabs with changeTabStatus and
 * then calls switchFragment, which picks the agency or non-agency fragment type from the static
 * YmtMainPrefrences.isAgency flag. Fragments are cached per tab index and shown or hidden rather
 * than replaced. The fragment currently on screen is kept in currentFragment.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainPrefrences;
import com.cyrotec.app.mass.ymt_main.apiEntity.SubListEntity;
import com.cyrotec.app.mass.ymt_main.fragment.SubAgencyMainFragment;
import com.cyrotec.app.mass.ymt_main.fragment.SubMainFragment;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class SubMainView extends LinearLayout implements View.OnClickListener {

	private RelativeLayout rootLayout;
	private LinearLayout tabLayout;
	private RelativeLayout tab1Layout;
	private RelativeLayout tab2Layout;
	private RelativeLayout tab3Layout;
	private TextView tab1Text;
	private TextView tab2Text;
	private TextView tab3Text;
	private View tab1Mark;
	private View tab2Mark;
	private View tab3Mark;
	/**
	 * Both caches are keyed by tab position (0 to 2). An entry is put only when the new fragment
	 * reports its view is being created, not when it is made.
	 */
	Map<Integer, SubMainFragment> mainFragments = new HashMap<Integer, SubMainFragment>();
	Map<Integer, SubAgencyMainFragment> agencyFragments = new HashMap<Integer, SubAgencyMainFragment>();
	Context context;
	private FragmentManager fragmentManager;
	/**
	 * Whichever fragment was last shown, of either type. It is hidden before the next one is
	 * shown, and isScrollFirst casts it by the isAgency flag.
	 */
	private YmtPluginFragment currentFragment;
	/**
	 * Tab entries in display order. Index i feeds the tag and sort of the fragment for tab i.
	 */
	private ArrayList<SubListEntity> subList;
	/**
	 * Remembers the last applied state so setWhiteBackground can skip repeated calls.
	 */
	private boolean whiteBackground = false;

	public SubMainView(Context context) {
		super(context);
		initView(context);
	}

	public SubMainView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}



	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Taps that come too close to the previous one on this view are dropped before any
		// logging, tracking or switching.
		if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
			// The exit call must pair with the enter call above on this early return as well as at
			// the end.
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		LocalLog.log(v);
		switch (v.getId()) {
		case R.id.main_list_tab_1:
			StatServiceUtil.trackEvent("list_huoyuan_tab","select","recommend");
			changeTabStatus(0);
			switchFragment(0);
			break;
		case R.id.main_list_tab_2:
			StatServiceUtil.trackEvent("list_huoyuan_tab","select","nearby");
			// The second tab switches only after fine location is granted. On denial a toast is
			// shown and the previous tab stays selected.
			PermissionPluglnUtil.create().setRequestTip("授权青禾App位置权限，助您获得当地商机。")
					.setSettingTip("请在“权限”设置中开启定位权限，助您获得当地商机。")
					.setPermissions(new String[]{ Manifest.permission.ACCESS_FINE_LOCATION})
					.request(new PermissionPluglnUtil.PermissionCallback() {
						@Override
						public void onGranted() {
							changeTabStatus(1);
							switchFragment(1);
						}

						@Override
						public void onDenied() {
							YMTToastUtil.showToast(context, "没有定位权限，无法查看附近货源");
						}

						// Cancelling leaves both the tab styling and the shown fragment unchanged.
						@Override
						public void onCancel() {
						}
					});
			break;
		case R.id.main_list_tab_3:
			StatServiceUtil.trackEvent("list_huoyuan_tab","select","newest");
			changeTabStatus(2);
			switchFragment(2);
			break;

		default:
			break;

		}
		NBSActionInstrumentation.onClickEventExit();
	}


	private void initView(Context context) {
		this.context = context;
		// Inflating with this view as the parent attaches the layout's children, so the
		// findViewById lookups below resolve inside it.
		LayoutInflater.from(context).inflate(R.layout.view_main_list_tab, this);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_root_view);
		tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
		tab1Layout = (RelativeLayout) findViewById(R.id.main_list_tab_1);
		tab2Layout = (RelativeLayout) findViewById(R.id.main_list_tab_2);
		tab3Layout = (RelativeLayout) findViewById(R.id.main_list_tab_3);
		tab1Layout.setOnClickListener(this);
		tab2Layout.setOnClickListener(this);
		tab3Layout.setOnClickListener(this);
		tab1Text = (TextView) tab1Layout.findViewById(R.id.tab_text_1);
		tab2Text = (TextView) tab2Layout.findViewById(R.id.tab_text_2);
		tab3Text = (TextView) tab3Layout.findViewById(R.id.tab_text_3);
		tab1Mark = tab1Layout.findViewById(R.id.tab_mark_1);
		tab2Mark = tab2Layout.findViewById(R.id.tab_mark_2);
		tab3Mark = tab3Layout.findViewById(R.id.tab_mark_3);
	}

	public void setupView(ArrayList<SubListEntity> n, FragmentManager m) {
		// With no entries, the whole root is hidden, and subList and fragmentManager keep their
		// earlier values.
		if (n == null || n.isEmpty()) {
			rootLayout.setVisibility(GONE);
			return;
		}
		rootLayout.setVisibility(VISIBLE);
		subList = n;
		fragmentManager = m;
		// Entries past the third are ignored. With two entries the third tab is hidden, and with
		// one entry only the first tab shows.
		if (n.size() >= 3) {
			tab1Layout.setVisibility(VISIBLE);
			tab2Layout.setVisibility(VISIBLE);
			tab3Layout.setVisibility(VISIBLE);
			// A null or empty tabName is shown as an empty label.
			tab1Text.setText(TextUtils.isEmpty(n.get(0).tabName) ? "" : n
					.get(0).tabName);
			tab2Text.setText(TextUtils.isEmpty(n.get(1).tabName) ? "" : n
					.get(1).tabName);
			tab3Text.setText(TextUtils.isEmpty(n.get(2).tabName) ? "" : n
					.get(2).tabName);
		} else if (n.size() >= 2) {
			tab1Layout.setVisibility(VISIBLE);
			tab2Layout.setVisibility(VISIBLE);
			tab3Layout.setVisibility(GONE);
			tab1Text.setText(TextUtils.isEmpty(n.get(0).tabName) ? "" : n
					.get(0).tabName);
			tab2Text.setText(TextUtils.isEmpty(n.get(1).tabName) ? "" : n
					.get(1).tabName);
		} else {
			tab1Layout.setVisibility(VISIBLE);
			tab2Layout.setVisibility(GONE);
			tab3Layout.setVisibility(GONE);
			tab1Text.setText(TextUtils.isEmpty(n.get(0).tabName) ? "" : n
					.get(0).tabName);
		}
		// Opens the first tab's fragment but does not call changeTabStatus, so tab styling stays
		// as it was.
		switchFragment(0);
	}


	private void switchFragment(int index) {
		// The flag is read on every switch, so the fragment type follows its current value.
		if (!YmtMainPrefrences.isAgency) {
			loadMainFragment(index);
		} else {
			loadAgencyFragment(index);
		}
	}

	private void loadAgencyFragment(final int index) {
		// An index with no entry, such as 2 when there are two tabs, returns before hiding
		// anything, so the current fragment stays visible.
		if (subList == null || index >= subList.size()) {
			return;
		}
		hideCurrentFragment();
		SubAgencyMainFragment fragment = agencyFragments.get(index);

		// A cached fragment is reused only while the manager still finds it by tag, or when there
		// is no manager. Otherwise it is treated as gone and a new one is built.
		if (fragment != null
				&& (fragmentManager == null || fragmentManager
						.findFragmentByTag(fragment.getTag()) != null)) {
			// Fragment缓存已经存在，并且没被回收
			if (fragmentManager != null) {
				fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
			}
			// Set after show so the fragment knows it is the visible tab again.
			fragment.setUserVisibleHint(true);
		} else {
			try {
				if (fragment != null) {
					// Drops the stale cache entry before a replacement is created.
					agencyFragments.remove(index);
				}

				// Only the second tab, the one gated on location permission, passes true to
				// newInstance.
				if (index == 1) {
					fragment = SubAgencyMainFragment
							.newInstance(subList.get(index).tag,
									subList.get(index).sort, true);
				} else {
					fragment = SubAgencyMainFragment.newInstance(
							subList.get(index).tag, subList.get(index).sort, false);
				}
				final SubAgencyMainFragment created = fragment;
				// The fragment adds itself to the cache once its view is being inflated. A
				// fragment whose view never inflates is never cached.
				fragment.setLifestyleListener(new SubAgencyMainFragment.FragmentLifestyleListener() {

					@Override
					public void onViewInflating() {
						created.setUserVisibleHint(true);
						agencyFragments.put(index, created);
					}

					@Override
					public void onViewAttached(View view) {
					}
				});

			} catch (Exception e) {
				LocalLog.log(e);
				e.printStackTrace();
			}
			// Added under the tag "sub_main_" plus the index, the tag that the findFragmentByTag
			// check relies on. For example, tab 1 becomes "sub_main_1".
			if (fragmentManager != null && fragment != null) {
				fragmentManager.beginTransaction().add(R.id.rl_sub_main_fragment, fragment,
						"sub_main_" + index).commitAllowingStateLoss();
			}

		}

		// Updated even on the early-exit-free paths so the next switch hides this fragment.
		currentFragment = fragment;

	}

	private void loadMainFragment(final int index) {
		if (subList == null || index >= subList.size()) {
			return;
		}
		hideCurrentFragment();
		SubMainFragment fragment = mainFragments.get(index);

		// Same reuse rule as the agency path, applied to the non-agency fragment cache.
		if (fragment != null
				&& (fragmentManager == null || fragmentManager
						.findFragmentByTag(fragment.getTag()) != null)) {
			// Fragment缓存已经存在，并且没被回收
			if (fragmentManager != null) {
				fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
			}
			fragment.setUserVisibleHint(true);
		} else {
			try {
				if (fragment != null) {
					mainFragments.remove(index);
				}

				// Index 1 gets the true flag here too, matching the location-gated tab.
				if (index == 1) {
					fragment = SubMainFragment.newInstance(subList.get(index).tag,
							subList.get(index).sort, true);
				} else {
					fragment = SubMainFragment.newInstance(subList.get(index).tag,
							subList.get(index).sort, false);
				}
				final SubMainFragment created = fragment;
				fragment.setLifestyleListener(new SubMainFragment.FragmentLifestyleListener() {
					
					@Override
					public void onViewCreatedCallback(View view) {
					
					}
					
					@Override
					public void onCreateViewDone() {
						created.setUserVisibleHint(true);
						// Caching happens here, when the fragment reports its view is created,
						// mirroring onViewInflating in the agency path.
						mainFragments.put(index, created);
					}
				});

			} catch (Exception e) {
				LocalLog.log(e);
				e.printStackTrace();
			}
			if (fragmentManager != null && fragment != null) {
				fragmentManager.beginTransaction().add(R.id.rl_sub_main_fragment, fragment,
						"sub_main_" + index).commitAllowingStateLoss();
			}

		}

		currentFragment = fragment;

	}

	private void hideCurrentFragment() {
		if (currentFragment != null) {
			if (fragmentManager != null) {
				fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
			}
			// The visibility hint is cleared even without a manager, so the fragment can still
			// tell it is off screen.
			currentFragment.setUserVisibleHint(false);
		}
	}

	/**
	 * The selected tab gets px_36 text, dark colour, a visible mark and no bottom padding. The
	 * others get px_26 grey text, a hidden mark and px_3 bottom padding. Any index other than 0, 1
	 * or 2 changes nothing.
	 */
	public void changeTabStatus(int index) {
		if (index == 0) {
			// Uses the raw dimension in pixels, so the resource value is applied without scaling
			// it again.
			tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources().getDimension(R.dimen.px_36));
			tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources().getDimension(R.dimen.px_26));
			tab3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources().getDimension(R.dimen.px_26));
			tab1Text.setTextColor(getResources().getColor(R.color.color_333333));
			tab2Text.setTextColor(getResources().getColor(R.color.color_8f8f8f));
			tab3Text.setTextColor(getResources().getColor(R.color.color_8f8f8f));
			tab1Mark.setVisibility(VISIBLE);
			tab2Mark.setVisibility(GONE);
			tab3Mark.setVisibility(GONE);
			tab1Text.setPadding(0, 0, 0, 0);
			tab2Text.setPadding(0, 0, 0, context.getResources()
					.getDimensionPixelSize(R.dimen.px_3));
			tab3Text.setPadding(0, 0, 0, context.getResources()
					.getDimensionPixelSize(R.dimen.px_3));
		} else if (index == 1) {
			tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,context
					.getResources().getDimension(R.dimen.px_36));
			tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,context
					.getResources().getDimension(R.dimen.px_26));
			tab3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,context
					.getResources().getDimension(R.dimen.px_26));
			tab2Text.setTextColor(getResources().getColor(R.color.color_333333));
			tab1Text.setTextColor(getResources().getColor(R.color.color_8f8f8f));
			tab3Text.setTextColor(getResources().getColor(R.color.color_8f8f8f));
			tab2Mark.setVisibility(VISIBLE);
			tab1Mark.setVisibility(GONE);
			tab3Mark.setVisibility(GONE);
			tab1Text.setPadding(0, 0, 0, context.getResources()
					.getDimensionPixelSize(R.dimen.px_3));
			tab2Text.setPadding(0, 0, 0, 0);
			tab3Text.setPadding(0, 0, 0, context.getResources()
					.getDimensionPixelSize(R.dimen.px_3));
		} else if (index == 2) {
			tab3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources().getDimension(R.dimen.px_36));
			tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources().getDimension(R.dimen.px_26));
			tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources().getDimension(R.dimen.px_26));
			tab3Text.setTextColor(getResources().getColor(R.color.color_333333));
			tab2Text.setTextColor(getResources().getColor(R.color.color_8f8f8f));
			tab1Text.setTextColor(getResources().getColor(R.color.color_8f8f8f));
			tab3Mark.setVisibility(VISIBLE);
			tab2Mark.setVisibility(GONE);
			tab1Mark.setVisibility(GONE);
			tab1Text.setPadding(0, 0, 0, context.getResources()
					.getDimensionPixelSize(R.dimen.px_3));
			tab2Text.setPadding(0, 0, 0, context.getResources()
					.getDimensionPixelSize(R.dimen.px_3));
			tab3Text.setPadding(0, 0, 0, 0);
		}

	}

	public void setWhiteBackground(boolean b) {
		// Returns early when nothing would change or before the layout exists.
		if (tabLayout == null || whiteBackground == b) {
			return;
		}
		whiteBackground = b;
		// True paints the strip white. False returns it to the transparent colour resource.
		tabLayout.setBackgroundColor(b ? Color.WHITE : getResources().getColor(
				R.color.transparent));
	}

	public boolean isScrollFirst() {
		// With nothing shown yet, the list counts as scrolled to the top.
		if (currentFragment == null) {
			return true;
		}
		if (!YmtMainPrefrences.isAgency) {
			// The cast relies on isAgency having the same value it had when currentFragment was
			// created.
			return ((SubMainFragment) currentFragment).isAtTop();
		} else {
			return ((SubAgencyMainFragment) currentFragment).isAtTop();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to exactly the parent's current height, whatever spec the parent
		// passed. The width spec passes through unchanged. The parent must be a View for the cast
		// to work.
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(((View) getParent()).getHeight(),
						MeasureSpec.EXACTLY));
	}
}
