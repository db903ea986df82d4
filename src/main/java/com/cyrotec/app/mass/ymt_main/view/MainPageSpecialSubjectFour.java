package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.MainPageFunctionEntity;
import com.cyrotec.app.mass.manager.MainPageManager;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * A LinearLayout that inflates four subject images into itself. Each image whose entity is present
 * opens that entity's target URL when clicked.
 */
public class MainPageSpecialSubjectFour extends LinearLayout {

	/**
	 * Built once in the static initializer. Every exception caught in jumpToEntity is reported to
	 * EventHandler with it.
	 */
	private static JoinPoint.StaticPart exceptionStaticPart = null;

	private Context context;


	private ImageView subjectImage1;

	private ImageView subjectImage2;

	private ImageView subjectImage3;

	private ImageView subjectImage4;

	static {
		initStaticParts();
	}

	// Join point describing the catch clause in jumpToEntity
	private static void initStaticParts() {
		Factory factory = new Factory("MainPageSpecialSubjectFour.java", MainPageSpecialSubjectFour.class);
		exceptionStaticPart = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFour",
				"java.lang.Exception", "e"), 123);
	}

	public MainPageSpecialSubjectFour(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public MainPageSpecialSubjectFour(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * This view is the inflation root, so the four ImageViews become its children and findViewById
	 * finds them here.
	 */
	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_four, this);
		subjectImage1 = (ImageView) findViewById(R.id.iv_special_subject_four_1);
		subjectImage2 = (ImageView) findViewById(R.id.iv_special_subject_four_2);
		subjectImage3 = (ImageView) findViewById(R.id.iv_special_subject_four_3);
		subjectImage4 = (ImageView) findViewById(R.id.iv_special_subject_four_4);
	}

	/**
	 * A null list, or one with fewer than three entries, leaves the images as they were. A null
	 * entry leaves its image unchanged. Images are only made visible here, never hidden. Listeners
	 * keep this same list and read it on click, so later changes to it change what a click opens.
	 */
	public void setUpView(final ArrayList<MainPageFunctionEntity> entities, final int position) {
		if (entities == null || entities.size() <= 2) {
			return;
		}
		MainPageManager.getInstance().updateFunctionList(entities);
		if (entities.get(0) != null) {
			subjectImage1.setVisibility(VISIBLE);
			subjectImage1.setOnClickListener(new MainPageSpecialSubjectFour$1(this, entities, position));
			ImageLoader.getInstance().displayImage(entities.get(0).getIcon_url(), subjectImage1);
		}
		if (entities.get(1) != null) {
			subjectImage2.setVisibility(VISIBLE);
			subjectImage2.setOnClickListener(new MainPageSpecialSubjectFour$2(this, entities, position));
			ImageLoader.getInstance().displayImage(entities.get(1).getIcon_url(), subjectImage2);
		}
		if (entities.size() > 2 && entities.get(2) != null) {
			subjectImage3.setVisibility(VISIBLE);
			subjectImage3.setOnClickListener(new MainPageSpecialSubjectFour$3(this, entities, position));
			ImageLoader.getInstance().displayImage(entities.get(2).getIcon_url(), subjectImage3);
		}
		if (entities.size() > 3 && entities.get(3) != null) {
			subjectImage4.setVisibility(VISIBLE);
			subjectImage4.setOnClickListener(new MainPageSpecialSubjectFour$4(this, entities, position));
			ImageLoader.getInstance().displayImage(entities.get(3).getIcon_url(), subjectImage4);
		}

	}

	final void jumpToEntity(MainPageFunctionEntity entity, int position) {
		try {
			if (!TextUtils.isEmpty(entity.getTarget_url())) {
				// position 2 is the buyer home page, anything else the seller home page
				if (position == 2) {
					StatServiceUtil.trackEvent("buyer_main_page", "special_subject", entity.getTitle(), "", entity.getTarget_url());
				} else {
					StatServiceUtil.trackEvent("seller_home", "special_subject", entity.getTitle(), "", entity.getTarget_url());
				}
				// The URL is trimmed so leading whitespace does not defeat the prefix checks. The
				// stat calls above still receive the untrimmed URL.
				String targetUrl = entity.getTarget_url().trim();
				if (targetUrl.startsWith("ymtpage://")) {
					Intent intent = NativePageJumpManager.getInstance().getTargetIntent(context, targetUrl);
					context.startActivity(intent);
				} else if (targetUrl.startsWith("http")) {
					PluginWorkHelper.jumpWebPage(targetUrl);
				}
			}
		} catch (Exception e) {
			JoinPoint point = Factory.makeJP(exceptionStaticPart, this, null, e);
			EventHandler.aspectOf().a(point);
			e.printStackTrace();
		}
	}
}
