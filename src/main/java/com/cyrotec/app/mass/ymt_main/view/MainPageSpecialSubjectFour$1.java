package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.MainPageFunctionEntity;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the first image. It opens entry 0 through the owner's jumpToEntity, reading
 * that entry when clicked rather than when created.
 */
class MainPageSpecialSubjectFour$1 implements View.OnClickListener {
   final ArrayList entities;
   final int position;
   final MainPageSpecialSubjectFour owner;
   private static JoinPoint.StaticPart onClickStaticPart = null;

   static {
      initStaticParts();
   }

   MainPageSpecialSubjectFour$1(MainPageSpecialSubjectFour owner, ArrayList entities, int position) {
      this.owner = owner;
      this.entities = entities;
      this.position = position;
   }

   private static void initStaticParts() {
      Factory factory = new Factory("MainPageSpecialSubjectFour.java", MainPageSpecialSubjectFour$1.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.ymt_main.view.MainPageSpecialSubjectFour$1", "android.view.View", "v", "", "void"), 65);
   }

   /**
    * Called from AjcClosure1.run. The view and join point are passed along but not used.
    */
   static final void invokeClick(MainPageSpecialSubjectFour$1 listener, View view, JoinPoint point) {
      listener.owner.jumpToEntity((MainPageFunctionEntity)listener.entities.get(0), listener.position);
   }

   static final void invokeClickTraced(MainPageSpecialSubjectFour$1 listener, View view, JoinPoint point) {
      // Wraps invokeClick in AjcClosure1 and hands it to EventHandler.
      EventHandler.aspectOf().c((new MainPageSpecialSubjectFour$1$AjcClosure1(new Object[]{listener, view, point})).linkClosureAndJoinPoint(69648));
   }

   @Override
   public void onClick(View view) {
      try {
         // The join point records this listener as both this and target, with the clicked view as
         // its argument.
         JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
         EventHandler.aspectOf().a((new MainPageSpecialSubjectFour$1$AjcClosure3(new Object[]{this, view, point})).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // Any throwable, checked ones included, propagates unchanged rather than wrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
