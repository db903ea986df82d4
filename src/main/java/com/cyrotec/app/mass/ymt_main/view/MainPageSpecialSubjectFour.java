/*
 * Shows up to four tappable images for a home-page special subject block, each tied to one entry
 * of a list of function entities, and opens that entry's target when it is tapped. setUpView fills
 * the images and attaches a listener for each non-null entry among the first four. Each listener
 * keeps the list and page position. On click it builds an AspectJ join point and passes closures
 * through EventHandler, and the chain ends in jumpToEntity on the owning view. jumpToEntity
 * records a tracking event, then routes the trimmed target to a native page intent or to a web
 * page.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class MainPageSpecialSubjectFour extends LinearLayout {

	/**
	 * Static descriptor for the catch clause in jumpToEntity; the static block fills it when the
	 * class loads, so it is set before any instance can reach that catch.
	 */
	private static JoinPoint.StaticPart exceptionStaticPart = null;

	/**
	 * Context from the constructor; initViews needs it to inflate the layout, and jumpToEntity
	 * uses it to start activities for native targets.
	 */
	private Context context;


	/**
	 * Image for list index 0; the next three fields map to indexes 1, 2 and 3 in the same order,
	 * and all four come from the inflated layout.
	 */
	private ImageView subjectImage1;

	private ImageView subjectImage2;

	private ImageView subjectImage3;

	private ImageView subjectImage4;

	static {
		initStaticParts();
	}

	// Join point describing the catch clause in jumpToEntity
	private static void initStaticParts() {
		// Builds an exception-handler descriptor whose signature names this class, an Exception
		// parameter called e, and the catch clause it stands for.
		Factory factory = new Factory("MainPageSpecialSubjectFour.java", MainPageSpecialSubjectFour.class);
		exceptionStaticPart = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFour",
				"java.lang.Exception", "e"), 123);
	}

	/**
	 * Used when the view is built from XML; like the code-only constructor below, it stores the
	 * context before calling initViews.
	 */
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

	private void initViews() {
		// Inflates with this view as root, so the four images become its children and the
		// findViewById calls below can find them; an id missing from the layout leaves its field
		// null, and setUpView would then throw on it.
		LayoutInflater.from(context).inflate(R.layout.view_main_page_special_subject_four, this);
		subjectImage1 = (ImageView) findViewById(R.id.iv_special_subject_four_1);
		subjectImage2 = (ImageView) findViewById(R.id.iv_special_subject_four_2);
		subjectImage3 = (ImageView) findViewById(R.id.iv_special_subject_four_3);
		subjectImage4 = (ImageView) findViewById(R.id.iv_special_subject_four_4);
	}

	/**
	 * Lists that are null or hold two or fewer entries are ignored, so at least three are needed;
	 * a list of three shows images 1 to 3 and leaves image 4 unchanged. A null entry skips its
	 * image, which keeps its earlier visibility, listener and picture. position is only stored in
	 * the listeners for jumpToEntity.
	 */
	public void setUpView(final ArrayList<MainPageFunctionEntity> entities, final int position) {
		if (entities == null || entities.size() <= 2) {
			return;
		}
		// The whole list goes to MainPageManager before any image is bound.
		MainPageManager.getInstance().updateFunctionList(entities);
		if (entities.get(0) != null) {
			subjectImage1.setVisibility(VISIBLE);
			// Each listener gets the same list reference, not a copy, and reads its index only at
			// click time, so later changes to the list show up on click.
			subjectImage1.setOnClickListener(new FirstImageClickListener(this, entities, position));
			ImageLoader.getInstance().displayImage(entities.get(0).getIcon_url(), subjectImage1);
		}
		if (entities.get(1) != null) {
			subjectImage2.setVisibility(VISIBLE);
			subjectImage2.setOnClickListener(new SecondImageClickListener(this, entities, position));
			ImageLoader.getInstance().displayImage(entities.get(1).getIcon_url(), subjectImage2);
		}
		if (entities.size() > 2 && entities.get(2) != null) {
			subjectImage3.setVisibility(VISIBLE);
			subjectImage3.setOnClickListener(new ThirdImageClickListener(this, entities, position));
			ImageLoader.getInstance().displayImage(entities.get(2).getIcon_url(), subjectImage3);
		}
		// Only the fourth slot can be missing by size; with exactly three entries this branch is
		// skipped.
		if (entities.size() > 3 && entities.get(3) != null) {
			subjectImage4.setVisibility(VISIBLE);
			subjectImage4.setOnClickListener(new FourthImageClickListener(this, entities, position));
			ImageLoader.getInstance().displayImage(entities.get(3).getIcon_url(), subjectImage4);
		}

	}

	/**
	 * An empty or null target url does nothing. Otherwise it logs a tracking event with the entity
	 * title and the untrimmed url, trims the url and picks a route by prefix; a url matching
	 * neither prefix is tracked but not opened. Any Exception, such as the NullPointerException
	 * from a null entity, is caught here and does not reach the click listener.
	 */
	final void jumpToEntity(MainPageFunctionEntity entity, int position) {
		try {
			if (!TextUtils.isEmpty(entity.getTarget_url())) {
				// position 2 is the buyer home page, anything else the seller home page
				if (position == 2) {
					StatServiceUtil.trackEvent("buyer_main_page", "special_subject", entity.getTitle(), "", entity.getTarget_url());
				} else {
					StatServiceUtil.trackEvent("seller_home", "special_subject", entity.getTitle(), "", entity.getTarget_url());
				}
				String targetUrl = entity.getTarget_url().trim();
				if (targetUrl.startsWith("ymtpage://")) {
					// NativePageJumpManager turns the native url into an Intent, which is started
					// from the stored context.
					Intent intent = NativePageJumpManager.getInstance().getTargetIntent(context, targetUrl);
					context.startActivity(intent);
				} else if (targetUrl.startsWith("http")) {
					PluginWorkHelper.jumpWebPage(targetUrl);
				}
			}
		} catch (Exception e) {
			// Builds a join point from the static catch descriptor with this view and the caught
			// exception, passes it to EventHandler, and then prints the stack trace.
			JoinPoint point = Factory.makeJP(exceptionStaticPart, this, null, e);
			EventHandler.aspectOf().a(point);
			e.printStackTrace();
		}
	}

	/**
	 * Listener for the first image, list index 0. It holds the owner view, the list and the
	 * position from setUpView; the other three listeners differ only in the index they read and
	 * their own descriptor.
	 */
	static class FirstImageClickListener implements View.OnClickListener {
		final ArrayList entities;
		final int position;
		final MainPageSpecialSubjectFour owner;
		/**
		 * Set once in the static block as a method-execution descriptor for this class's onClick,
		 * and shared by every instance.
		 */
		private static JoinPoint.StaticPart onClickStaticPart = null;

		static {
			initStaticParts();
		}

		FirstImageClickListener(MainPageSpecialSubjectFour owner, ArrayList entities, int position) {
			this.owner = owner;
			this.entities = entities;
			this.position = position;
		}

		private static void initStaticParts() {
			Factory factory = new Factory("MainPageSpecialSubjectFour.java", FirstImageClickListener.class);
			onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFour$FirstImageClickListener", "android.view.View", "v", "", "void"), 65);
		}

		/**
		 * Called from InvokeClickClosure.run. The view and join point are passed along but not used.
		 */
		static final void invokeClick(FirstImageClickListener listener, View view, JoinPoint point) {
			// The raw list is read at index 0 and cast when the click arrives, so a non-entity
			// object there throws ClassCastException here, outside jumpToEntity's catch.
			listener.owner.jumpToEntity((MainPageFunctionEntity)listener.entities.get(0), listener.position);
		}

		static final void invokeClickTraced(FirstImageClickListener listener, View view, JoinPoint point) {
			// Wraps invokeClick in InvokeClickClosure and hands it to EventHandler.
			EventHandler.aspectOf().c((new InvokeClickClosure(new Object[]{listener, view, point})).linkClosureAndJoinPoint(69648));
		}

		@Override
		public void onClick(View view) {
			try {
				JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
				EventHandler.aspectOf().a((new InvokeClickTracedClosure(new Object[]{this, view, point})).linkClosureAndJoinPoint(69648));
			} catch (Throwable thrown) {
				// Throwables from the chain, checked ones included, are rethrown as the same
				// object rather than wrapped.
				throw rethrow(thrown);
			}
		}

		// Rethrows any throwable without having to declare it
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The cast to T is unchecked and erased, so the original throwable is thrown; the
			// RuntimeException return type only lets callers write throw rethrow(...).
			throw (T) thrown;
		}

		/**
		 * Its state array must hold listener, view and join point in that order to match the casts
		 * in run; the args given to run are ignored.
		 */
		public static class InvokeClickClosure extends AroundClosure {
			public InvokeClickClosure(Object[] args) {
				super(args);
			}

			public Object run(Object[] args) {
				Object[] state = this.state;
				FirstImageClickListener.invokeClick((FirstImageClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
				return null;
			}
		}

		/**
		 * The outer closure that onClick gives to EventHandler; running it moves on to
		 * invokeClickTraced with the same state.
		 */
		public static class InvokeClickTracedClosure extends AroundClosure {
			public InvokeClickTracedClosure(Object[] args) {
				super(args);
			}

			public Object run(Object[] args) {
				Object[] state = this.state;
				FirstImageClickListener.invokeClickTraced((FirstImageClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
				return null;
			}
		}
	}

	/**
	 * Listener for the second image, list index 1, with the same click chain as
	 * FirstImageClickListener and its own onClick descriptor.
	 */
	static class SecondImageClickListener implements View.OnClickListener {
		final ArrayList entities;
		final int position;
		final MainPageSpecialSubjectFour owner;
		private static JoinPoint.StaticPart onClickStaticPart = null;

		static {
			initStaticParts();
		}

		SecondImageClickListener(MainPageSpecialSubjectFour owner, ArrayList entities, int position) {
			this.owner = owner;
			this.entities = entities;
			this.position = position;
		}

		private static void initStaticParts() {
			Factory factory = new Factory("MainPageSpecialSubjectFour.java", SecondImageClickListener.class);
			onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFour$SecondImageClickListener", "android.view.View", "v", "", "void"), 76);
		}

		/**
		 * Called from InvokeClickClosure.run. The view and join point are passed along but not used.
		 */
		static final void invokeClick(SecondImageClickListener listener, View view, JoinPoint point) {
			// Reads index 1 at click time; setUpView attaches this listener only when
			// entities.get(1) was non-null at that moment.
			listener.owner.jumpToEntity((MainPageFunctionEntity)listener.entities.get(1), listener.position);
		}

		static final void invokeClickTraced(SecondImageClickListener listener, View view, JoinPoint point) {
			// Wraps invokeClick in InvokeClickClosure and hands it to EventHandler.
			EventHandler.aspectOf().c((new InvokeClickClosure(new Object[]{listener, view, point})).linkClosureAndJoinPoint(69648));
		}

		@Override
		public void onClick(View view) {
			try {
				JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
				EventHandler.aspectOf().a((new InvokeClickTracedClosure(new Object[]{this, view, point})).linkClosureAndJoinPoint(69648));
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		// Rethrows any throwable without having to declare it
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		/**
		 * State order must be listener, view, join point, matching the casts in run.
		 */
		public static class InvokeClickClosure extends AroundClosure {
			public InvokeClickClosure(Object[] args) {
				super(args);
			}

			public Object run(Object[] args) {
				Object[] state = this.state;
				SecondImageClickListener.invokeClick((SecondImageClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
				return null;
			}
		}

		public static class InvokeClickTracedClosure extends AroundClosure {
			public InvokeClickTracedClosure(Object[] args) {
				super(args);
			}

			public Object run(Object[] args) {
				Object[] state = this.state;
				SecondImageClickListener.invokeClickTraced((SecondImageClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
				return null;
			}
		}
	}

	/**
	 * Listener for the third image, list index 2, with the same click chain and its own onClick
	 * descriptor.
	 */
	static class ThirdImageClickListener implements View.OnClickListener {
		final ArrayList entities;
		final int position;
		final MainPageSpecialSubjectFour owner;
		private static JoinPoint.StaticPart onClickStaticPart = null;

		static {
			initStaticParts();
		}

		ThirdImageClickListener(MainPageSpecialSubjectFour owner, ArrayList entities, int position) {
			this.owner = owner;
			this.entities = entities;
			this.position = position;
		}

		private static void initStaticParts() {
			Factory factory = new Factory("MainPageSpecialSubjectFour.java", ThirdImageClickListener.class);
			onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFour$ThirdImageClickListener", "android.view.View", "v", "", "void"), 86);
		}

		/**
		 * Called from InvokeClickClosure.run. The view and join point are passed along but not used.
		 */
		static final void invokeClick(ThirdImageClickListener listener, View view, JoinPoint point) {
			// setUpView accepts only lists with at least three entries, so index 2 existed when
			// this listener was attached.
			listener.owner.jumpToEntity((MainPageFunctionEntity)listener.entities.get(2), listener.position);
		}

		static final void invokeClickTraced(ThirdImageClickListener listener, View view, JoinPoint point) {
			// Wraps invokeClick in InvokeClickClosure and hands it to EventHandler.
			EventHandler.aspectOf().c((new InvokeClickClosure(new Object[]{listener, view, point})).linkClosureAndJoinPoint(69648));
		}

		@Override
		public void onClick(View view) {
			try {
				JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
				EventHandler.aspectOf().a((new InvokeClickTracedClosure(new Object[]{this, view, point})).linkClosureAndJoinPoint(69648));
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		// Rethrows any throwable without having to declare it
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		/**
		 * State order must be listener, view, join point, matching the casts in run.
		 */
		public static class InvokeClickClosure extends AroundClosure {
			public InvokeClickClosure(Object[] args) {
				super(args);
			}

			public Object run(Object[] args) {
				Object[] state = this.state;
				ThirdImageClickListener.invokeClick((ThirdImageClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
				return null;
			}
		}

		public static class InvokeClickTracedClosure extends AroundClosure {
			public InvokeClickTracedClosure(Object[] args) {
				super(args);
			}

			public Object run(Object[] args) {
				Object[] state = this.state;
				ThirdImageClickListener.invokeClickTraced((ThirdImageClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
				return null;
			}
		}
	}

	/**
	 * Listener for the fourth image, list index 3; it is the only slot that setUpView can skip for
	 * lack of entries.
	 */
	static class FourthImageClickListener implements View.OnClickListener {
		final ArrayList entities;
		final int position;
		final MainPageSpecialSubjectFour owner;
		private static JoinPoint.StaticPart onClickStaticPart = null;

		static {
			initStaticParts();
		}

		FourthImageClickListener(MainPageSpecialSubjectFour owner, ArrayList entities, int position) {
			this.owner = owner;
			this.entities = entities;
			this.position = position;
		}

		private static void initStaticParts() {
			Factory factory = new Factory("MainPageSpecialSubjectFour.java", FourthImageClickListener.class);
			onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFour$FourthImageClickListener", "android.view.View", "v", "", "void"), 97);
		}

		/**
		 * Called from InvokeClickClosure.run. The view and join point are passed along but not used.
		 */
		static final void invokeClick(FourthImageClickListener listener, View view, JoinPoint point) {
			// Attached only when the list held four or more entries; if the shared list later
			// shrinks below four, this get throws IndexOutOfBoundsException.
			listener.owner.jumpToEntity((MainPageFunctionEntity)listener.entities.get(3), listener.position);
		}

		static final void invokeClickTraced(FourthImageClickListener listener, View view, JoinPoint point) {
			// Wraps invokeClick in InvokeClickClosure and hands it to EventHandler.
			EventHandler.aspectOf().c((new InvokeClickClosure(new Object[]{listener, view, point})).linkClosureAndJoinPoint(69648));
		}

		@Override
		public void onClick(View view) {
			try {
				JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
				EventHandler.aspectOf().a((new InvokeClickTracedClosure(new Object[]{this, view, point})).linkClosureAndJoinPoint(69648));
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		// Rethrows any throwable without having to declare it
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		/**
		 * Inner closure; its run calls invokeClick, which finally reaches jumpToEntity.
		 */
		public static class InvokeClickClosure extends AroundClosure {
			public InvokeClickClosure(Object[] args) {
				super(args);
			}

			public Object run(Object[] args) {
				Object[] state = this.state;
				FourthImageClickListener.invokeClick((FourthImageClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
				return null;
			}
		}

		/**
		 * Outer closure given to EventHandler by onClick; its run calls invokeClickTraced.
		 */
		public static class InvokeClickTracedClosure extends AroundClosure {
			public InvokeClickTracedClosure(Object[] args) {
				super(args);
			}

			public Object run(Object[] args) {
				Object[] state = this.state;
				FourthImageClickListener.invokeClickTraced((FourthImageClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
				return null;
			}
		}
	}
}
