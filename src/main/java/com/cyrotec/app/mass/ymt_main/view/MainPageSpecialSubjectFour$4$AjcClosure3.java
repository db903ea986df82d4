package com.cyrotec.app.mass.ymt_main.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure whose run calls invokeClickTraced with the listener, view and join point held in
 * state.
 */
public class MainPageSpecialSubjectFour$4$AjcClosure3 extends AroundClosure {
   public MainPageSpecialSubjectFour$4$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MainPageSpecialSubjectFour$4.invokeClickTraced((MainPageSpecialSubjectFour$4)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
