/*
 * Cycles a TextSwitcher through a string array, advancing one entry every 3300 ms with slide
 * animations. setResources installs the texts and shows the next entry at once. startAnimation
 * posts message 1, and each handled message reposts itself before advancing, so rotation continues
 * until stopAnimation removes all pending messages. A currentIndex of -1 means nothing is shown,
 * which is the state an empty array leaves.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.cyrotec.app.mass.ymt_main.R;

public class TextSwitchView extends TextSwitcher implements
        ViewSwitcher.ViewFactory{

    private final int delayMillis = 3300;
    int currentIndex = -1;
    private String[] texts = new String[0];
    private Context context;
    private boolean animating = false;


    public interface SwitchItemClickListener{
        void onItemClick(int position);
    }


    public TextSwitchView(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    
    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        setFactory(this);

        Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom_3000);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.slide_out_top_3000);
        setInAnimation(in);
        setOutAnimation(out);
        // The first text appears without the slide animation.
        setAnimateFirstView(false);
    }

    public void setResources(String[] texts){
       this.texts = texts;

       // Advances from the current index instead of resetting, so replacing the texts continues
       // from the next position; for example, index 1 with a new five-item array shows index 2.
       currentIndex = nextIndex();
       showCurrentText();
    }

    final int nextIndex(){
        int next = currentIndex + 1;
        // Wraps past the end back to the start: with 3 texts, index 2 gives 3, and 3 % 3 = 0.
        return texts.length == 0 ? -1 : next % texts.length;
    }

    final void showCurrentText(){
        if (currentIndex >= 0) {
            setText(texts[currentIndex]);
        }
    }

    @Override
    public View makeView() {
        // The switcher calls this for each of its two child views. The text color is set before
        // setPercentColor because the gradient takes the current text color when it is built.
        TextViewGradient textViewGradient = new TextViewGradient(context);
        textViewGradient.setTextColor(context.getResources().getColor(R.color.color_f2f2f2));
        textViewGradient.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.px_28));
        textViewGradient.setPercentColor(0.9f);
        textViewGradient.setSingleLine(true);
        return textViewGradient;
    }

    public void startAnimation(){
        if(texts != null && texts.length > 0){
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, delayMillis);
            }
            this.animating = true;
        }

    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                if (handler != null) {
                    // Removing pending ticks before reposting keeps at most one tick queued, even
                    // if startAnimation ran twice.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, delayMillis);
                }
                currentIndex = nextIndex();
                showCurrentText();
            }
        }
    };

    public void stopAnimation(){
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.animating = false;
    }

    public boolean isAning(){
        return animating;
    }

}
