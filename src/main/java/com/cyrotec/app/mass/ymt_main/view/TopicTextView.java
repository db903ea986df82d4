/*
 * Shows a list of users as one comma-separated run of clickable names with an icon in front, and
 * sorts touches into name taps, blank taps and long presses. setTopics rebuilds the text from a
 * list, and addTopic appends one name at a time. Each name carries a TopicSpan that passes clicks
 * to the topic listener, and the first name also gets a VerticalImageSpan over a leading space.
 * onTouchEvent first hands every event to the superclass and LinkMovementMethod, then tints the
 * touched name or the whole view. A held press on blank space ticks a Handler countdown that ends
 * in onLongPress.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.UserSimpleEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

public class TopicTextView extends TextView {

    /**
     * Self reference set in initView, so the anonymous long-press Runnable can pass this view to
     * onLongPress.
     */
    TopicTextView topicView;
    private Context context;
    TextBlankClickListener blankClickListener;
    private TextTopicClickListener topicClickListener;

    /**
     * Each TopicSpan keeps the listener it was built with, so this must be called before setTopics
     * or addTopic for the names to report clicks.
     */
    public void setTextTopicClickListener(TextTopicClickListener textTopicClickListener) {
        topicClickListener = textTopicClickListener;
    }

    private StyleSpan boldSpan;
    private ForegroundColorSpan grayColorSpan;
    private float downX, downY;
    /**
     * Bounds of the name tinted by the current press, or -1 when none; every path that clears the
     * tint resets both to -1.
     */
    private int selectedStart = -1, selectedEnd = -1;
    /**
     * ACTION_DOWN on blank space sets this to 5, and reaching -1 marks the press as a long press.
     * The up handler only reports a blank click while it is still above -1, so a long press is
     * never also a click.
     */
    int pressCountdown;
    Handler pressHandler = new Handler();
    // 每100毫秒倒数一次，到-1时视为长按
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // The countdown is posted with no delay, so the runs leave 4, 3, 2, 1, 0, -1 at about
            // 0, 100, 200, 300, 400 and 500 ms, and onLongPress fires about 500 ms after the
            // press.
            pressCountdown--;
            if (pressCountdown == -1) {
                if (blankClickListener != null) {
                    blankClickListener.onLongPress(topicView);
                }
            } else {
                pressHandler.postDelayed(this, 100);
            }
        }
    };
    /**
     * Becomes true once the finger travels more than 1.5 px on either axis from ACTION_DOWN. It
     * drops the name tint and cancels the blank tint and long press, and it suppresses
     * onBlankClick.
     */
    private boolean moved = false;
    private int savedStart = -1, savedEnd = -1;

    public TopicTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TopicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }


    /**
     * LinkMovementMethod routes taps to ClickableSpans, and the transparent highlight hides its
     * selection color so only the BackgroundColorSpan tint shows. Long clicking is turned off, so
     * long presses come only from the countdown.
     */
    private void initView() {
        topicView = this;
        this.setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(this.getResources().getColor(R.color.transparent));
        boldSpan = new StyleSpan(Typeface.BOLD);
        grayColorSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.grey_bbbbbb));
        this.setLongClickable(false);
    }

    public void setListener(TextBlankClickListener listener) {
        this.blankClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(downX - event.getX());
                float yDiff = Math.abs(downY - event.getY());
                if (xDiff > 1.5 || yDiff > 1.5)
                    moved = true;
                break;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Turns view coordinates into layout coordinates so line and offset lookups index into the
        // text. For example, x = 50 with 20 px total left padding and no scroll gives layout x =
        // 30.
        x -= getTotalPaddingLeft();
        y -= getTotalPaddingTop();

        x += getScrollX();
        y += getScrollY();

        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // getOffsetForHorizontal clamps to the nearest character even beside the text, so this box
        // test decides whether the finger is really over a line. A tap right of a short last line
        // maps to its final character but gives onText false.
        boolean onText = y >= 0 && y < layout.getLineBottom(line)
                && x >= layout.getLineLeft(line) && x < layout.getLineRight(line);
        // Called before the span checks so LinkMovementMethod still gets every event and fires
        // TopicSpan.onClick on ACTION_UP over a link. It clicks the span nearest to the finger, so
        // a lift beside or below the text reaches it as a cancel.
        if (!onText && action == MotionEvent.ACTION_UP) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        boolean response = super.onTouchEvent(event);
        // Restores the real action after the superclass saw a cancel, so the blank branch below
        // still treats the lift as ACTION_UP.
        event.setAction(action);
        CharSequence text = this.getText ();
        if(!TextUtils.isEmpty(text) && text instanceof Spannable) {
            Spannable buffer = (Spannable) text;
            // Spans are only looked up when onText is true; a touch off the text gets an empty
            // array and takes the blank branch.
            ClickableSpan[] link = onText ? ((Spannable) text).getSpans(off, off,
                    ClickableSpan.class) : new ClickableSpan[0];
            if (link.length != 0) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing a name tints just that span's range with a light gray
                        // background.
                        selectedStart = buffer.getSpanStart(link[0]);
                        selectedEnd = buffer.getSpanEnd(link[0]);
                        if (selectedStart >= 0 && selectedEnd >= selectedStart)
                            buffer.setSpan(new BackgroundColorSpan(this.getResources().getColor(R.color.dfdfdf)), selectedStart, selectedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:

                        // On lift or cancel, the pressed range is covered with a color-0
                        // background span and the bounds are reset.
                        if (selectedStart >= 0 && selectedEnd >= selectedStart) {
                            buffer.setSpan(new BackgroundColorSpan(0), selectedStart, selectedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            selectedStart = -1;
                            selectedEnd = -1;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moving past the threshold drops the tint even while the finger is still
                        // on the name.
                        if (moved && selectedStart >= 0 && selectedEnd >= selectedStart) {
                            buffer.setSpan(new BackgroundColorSpan(0), selectedStart, selectedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            selectedStart = -1;
                            selectedEnd = -1;
                        }
                        break;
                }
                // Every event over a name returns true, so the rest of the gesture keeps coming to
                // this view.
                return true;
            } else {
                // Clears a name tint left by a press that slid off the name onto blank space.
                if (selectedStart >= 0 && selectedEnd >= selectedStart) {
                    buffer.setSpan(new BackgroundColorSpan(0), selectedStart, selectedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    selectedStart = -1;
                    selectedEnd = -1;
                }

                // A press on blank space tints the whole view and starts the long-press countdown.
                // It returns true so the later move and up events arrive here.
                if (action == MotionEvent.ACTION_DOWN) {
                    this.setBackgroundColor(this.getResources().getColor(R.color.dfdfdf));
                    pressCountdown = 5;
                    pressHandler.post(longPressRunnable);
                    return true;
                }
                if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                    this.setBackgroundColor(0);
                    // A count above -1 means no long press fired. The count is raised and the
                    // runnable removed so it cannot fire later, and a tap is reported only if the
                    // finger did not move.
                    if (pressCountdown > -1) {
                        pressCountdown = 10;
                        pressHandler.removeCallbacks(longPressRunnable);
                        if (blankClickListener != null && !moved) {
                            blankClickListener.onBlankClick(this);
                        }
                    }
                } else if (action == MotionEvent.ACTION_MOVE && moved) {
                    this.setBackgroundColor(0);
                    pressHandler.removeCallbacks(longPressRunnable);
                }
                // Removes any selection LinkMovementMethod placed; blank events other than
                // ACTION_DOWN return false.
                Selection.removeSelection(buffer);
                return false;
            }
        }
        // Reached only when the text is empty or not Spannable, so the superclass result decides.
        return response;
    }

    /**
     * onBlankClick reports a short, still tap away from any name; onLongPress reports a hold on
     * blank space of about 500 ms.
     */
    public interface TextBlankClickListener {
        void onBlankClick(View v);

        void onLongPress(View v);
    }

    /**
     * Receives the user whose name was tapped.
     */
    public interface TextTopicClickListener {
        void onTopicClick(View v, UserSimpleEntity name);
    }

    /**
     * A null or empty list returns at once and leaves the current text as it was. For users A and
     * B, the first piece is " A，": icon on 0..1, link on 0..2, gray comma on 2..3. The second
     * piece "B" is all link, giving " A，B".
     */
    public void setTopics(List<UserSimpleEntity> users) {
        if (users == null || users.isEmpty()) {
            return;
        }
        String topicName = "";
        this.setText("");
        int len = users.size();
        for (int i = 0; i < len; i++) {
            topicName = users.get(i).user_name;
            if (i != len - 1) {
                topicName = topicName + "，";
            }
            if (i == 0) {
                topicName = " " + topicName;
            }
            // Only an empty name in the last position, after the first, yields an empty piece, and
            // that piece is skipped.
            if (!TextUtils.isEmpty(topicName)) {
                SpannableStringBuilder spanTopicName = new SpannableStringBuilder(topicName);
                TopicSpan span = new TopicSpan(users.get(i), this.getResources(), topicClickListener);
                if (i == 0) {
                    // 开头的空格用来显示图标
                    spanTopicName.setSpan(new VerticalImageSpan(context, R.drawable.icon_remark_favor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (i == len - 1) {
                    spanTopicName.setSpan(span, 0, topicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spanTopicName.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.gray_333333)), topicName.length() - 1, topicName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanTopicName.setSpan(span, 0, topicName.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                this.append(spanTopicName);
            }

        }
    }

    /**
     * Appends one name. With isFirst it adds the leading icon space; otherwise it adds a gray
     * comma in front. Calling it with (A, true) then (B, false) gives the same " A，B" as
     * setTopics, so the caller must pass true only for the first name.
     */
    public void addTopic(UserSimpleEntity entity, boolean isFirst) {
        String topicName = "";
        if (isFirst) {
            topicName = " " + entity.user_name;
            SpannableStringBuilder spanTopicName = new SpannableStringBuilder(topicName);
            TopicSpan span = new TopicSpan(entity, this.getResources(), topicClickListener);
            // 开头的空格用来显示图标
            spanTopicName.setSpan(new VerticalImageSpan(context, R.drawable.icon_remark_favor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTopicName.setSpan(span, 0, topicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.append(spanTopicName);
        } else {
            topicName = "，" + entity.user_name;
            SpannableStringBuilder spanTopicName = new SpannableStringBuilder(topicName);
            TopicSpan span = new TopicSpan(entity, this.getResources(), topicClickListener);
            spanTopicName.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.gray_333333)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanTopicName.setSpan(span, 1, topicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.append(spanTopicName);
        }
    }


    public class TopicSpan extends ClickableSpan {
        private UserSimpleEntity user;
        private StyleSpan boldStyle;
        private Resources resources;
        private TextTopicClickListener listener;

        @Override
        public void onClick(View widget) {
            // The enter and exit instrumentation calls are paired on both return paths.
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            // 快速点击处理
            if (XClickUtil.isFastDoubleClick(this.hashCode(), widget)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LocalLog.log(widget, "com/cyrotec/app/mass/ymt_main/view/TopicTextView$TopicSpan");
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            Log.d("TopicSpanClick", user.user_name);
            // A null listener is allowed; the tap is then only logged and tracked.
            if(listener != null) {
                listener.onTopicClick(widget, user);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        public TopicSpan(UserSimpleEntity name, Resources resources, TextTopicClickListener textTopicClickListener) {
            this.user = name;
            this.resources = resources;
            this.listener = textTopicClickListener;
        }

        /**
         * Every name is drawn without underline in one fixed color, whether or not a listener is
         * set.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(resources.getColor(R.color.blue_5F6A90));
        }
    }

    /**
     * Draws the icon centered on its line instead of on the baseline.
     */
    public class VerticalImageSpan extends ImageSpan {

        public VerticalImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }


        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            canvas.save();//保存一下之前的状态
            int transY = 0;
            // Centers the drawable between top and bottom, then shifts it 2 px down. For example,
            // top 0, bottom 40 and drawable height 24 give (40 - 24) / 2 = 8, so it is drawn at
            // 10.
            transY = ((bottom - top) - d.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY + 2);//执行位移
            d.draw(canvas);//draw画出来，否则不显示图片
            canvas.restore();//由于执行过位移，所以我们要把画布还原到之前的状态
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

            Drawable d = getDrawable();

            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Sets the line metrics so the line reaches half the drawable height plus or minus
                // a quarter of the font height. Drawable height 24 and font height 40 give top 2
                // and bottom 22, so ascent and top become -22 and descent and bottom become 2.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }

            // The span's width is the drawable's right bound, which equals its width when the
            // bounds start at 0.
            return rect.right;

        }

    }
}
