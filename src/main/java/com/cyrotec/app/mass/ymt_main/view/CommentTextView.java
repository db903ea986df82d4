/*
 * Shows one comment as "sender：content", or one reply as "sender回复target：content", with each name
 * as a clickable span that opens that user's card. When the text needs more than two lines it is
 * cut short with a clickable "...全文" that expands it. setReply builds the text from the measured
 * width, and onSizeChanged posts setReply again whenever the width changes. onTouchEvent passes
 * touches to LinkMovementMethod for span clicks. It also greys a pressed span, and turns touches
 * on blank space into a click or, through the handler-driven countdownTask, a long press reported
 * to BlankClickListener.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.BusinessCircleCommentEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 自定义TextView，用于显示评论TextView需要明确自己显示什么。有可能代表评论，可能代表回复
 */
public class CommentTextView extends TextView {
    /**
     * Always this view; the spans and posted runnables use it to reach the view.
     */
    TextView textView;
    private Context context;
    /**
     * Line limit applied in initView and used by findTruncateIndex; the expand span lifts the
     * view's limit to Integer.MAX_VALUE but leaves this field at 2.
     */
    private int maxLines = 2;
    BusinessCircleCommentEntity comment;
    private ClickableSpan fromUserSpan, toUserSpan, expandSpan;
    BlankClickListener clickListener;
    /**
     * Full, untruncated text with its name spans, kept by setReply so the expand span can show it
     * in place of the cut version.
     */
    SpannableStringBuilder spannableText;
    private float downX, downY;
    // 按下的标签的起止位置，用于onTouch方法中为标签设置背景色
    private int pressSpanStart = -1, pressSpanEnd = -1;
    // 用于标志点击时的所有变量
    Handler handler = new Handler();
    /**
     * Set to 5 on a blank-area press; countdownTask lowers it by one per run and runs every 100
     * ms, so it goes 4, 3, 2, 1, 0, -1 and the long press fires on the sixth run, about 500 ms
     * later. A value of -1 afterwards tells ACTION_UP that the long press already fired.
     */
    int pressCountdown;
    // 按住空白区域计时，倒数结束时视为长按
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            pressCountdown--;
            // Reaching -1 ends the loop by not posting again; a long press is reported only if the
            // finger has not moved.
            if (pressCountdown == -1) {
                if (clickListener != null && !moved) {
                    clickListener.onBlankLongPress(textView);
                }
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };


    /**
     * Set by onTouchEvent once the finger has drifted more than 1.5 px from the down point; it
     * blocks both the blank click and the long press.
     */
    boolean moved = false;

    public CommentTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        textView = this;
        textView.setMaxLines(maxLines);
        // A transparent highlight keeps LinkMovementMethod's selection from painting over a
        // pressed span; onTouchEvent draws its own press colour instead.
        setHighlightColor(getResources().getColor(R.color.transparent));
        // Without LinkMovementMethod the ClickableSpan onClick callbacks are never dispatched.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.px_4), 0, getResources().getDimensionPixelSize(R.dimen.px_4));
        fromUserSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Repeated taps within the fast-click window are dropped; the check is keyed on
                // this span's hashCode.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/CommentTextView$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // comment is the entity last passed to setReply, which happens before this span is
                // attached to any text.
                PluginWorkHelper.showUserCard(comment.from_customer_id, BaseYMTApp.getApp().getCurrentPageName(), "", comment.oStag);
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.blue_5F6A90));
            }
        };

        toUserSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/CommentTextView$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                PluginWorkHelper.showUserCard(comment.to_customer_id, BaseYMTApp.getApp().getCurrentPageName(), "", comment.oStag);
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.blue_5F6A90));
            }
        };

        expandSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/ymt_main/view/CommentTextView$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // The limit is lifted first; then, 100 ms later, the cut text is replaced by the
                // full spannableText built in setReply.
                textView.setMaxLines(Integer.MAX_VALUE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(spannableText);
                    }
                }, 100);
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.blue_5F6A90));
            }
        };
        // Long presses are not handled by TextView; onTouchEvent detects them on blank space
        // through countdownTask.
        this.setLongClickable(false);
    }

    /**
     * The listener receives blank-area clicks and long presses; with none set, those gestures are
     * ignored.
     */
    public void setListener(BlankClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Truncation depends on the width, so a new width rebuilds the text; the rebuild is posted
        // so it runs after the current layout pass.
        if (comment != null && w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    setReply(comment);
                }
            });
        }
    }

    /**
     * super runs before the span checks so LinkMovementMethod can dispatch span clicks. The rest
     * adds press colouring and blank-area click and long-press handling on top of that.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("CommentTextView", event.getAction() + "--", "com/cyrotec/app/mass/ymt_main/view/CommentTextView");
        int action = event.getAction();
        int eX = (int) event.getX();
        int eY = (int) event.getY();
        // 记录正在高亮的span的偏移量，用来处理TextView中含有多个ClickSpan情况
        // 点击时 给标签设置背景色 离开时取消
        if (action == MotionEvent.ACTION_DOWN) {

            // The down point is the reference for the 1.5 px move threshold; each new gesture
            // clears moved.
            downX = event.getX();
            downY = event.getY();
            moved = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float x = Math.abs(downX - event.getX());
            float y = Math.abs(downY - event.getY());
            if (x > 1.5f || y > 1.5f) {
                moved = true;
            }
        }
        // Turns view coordinates into layout coordinates by removing padding and adding scroll,
        // the same mapping LinkMovementMethod uses.
        eX -= this.getTotalPaddingLeft();
        eY -= this.getTotalPaddingTop();
        eX += this.getScrollX();
        eY += this.getScrollY();

        Layout layout = this.getLayout();
        int line = layout.getLineForVertical(eY);
        int off = layout.getOffsetForHorizontal(line, eX);
        // True only when the point lies inside a line's drawn text, not just in the line's row;
        // touches beside or under short lines count as blank space.
        boolean onText = eY >= 0 && eY < layout.getLineBottom(line)
                && eX >= layout.getLineLeft(line) && eX < layout.getLineRight(line);
        // LinkMovementMethod clicks the span nearest to the finger, so a lift beside or below the
        // text reaches it as a cancel.
        if (!onText && action == MotionEvent.ACTION_UP) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        boolean eventHandle = super.onTouchEvent(event);
        // The real action is put back so the checks below see ACTION_UP, not the substituted
        // cancel.
        event.setAction(action);

        CharSequence cs = this.getText();
        if (!TextUtils.isEmpty(cs) && cs instanceof Spannable) {
            Spannable m = (Spannable) cs;

            // Spans are looked up only for touches on text, so a tap beside a name is treated as
            // blank space.
            ClickableSpan[] spans = onText ? m.getSpans(off, off, ClickableSpan.class) : new ClickableSpan[0];
            if (spans.length != 0) { //点到标签
                if (action == MotionEvent.ACTION_DOWN) {
                    // The pressed span's range is stored so that a later up, cancel or move off
                    // the span can clear the grey colour from the same range.
                    pressSpanStart = m.getSpanStart(spans[0]);
                    pressSpanEnd = m.getSpanEnd(spans[0]);
                    if ((pressSpanStart >= 0) && (pressSpanEnd >= pressSpanStart)) {
                        m.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.dfdfdf)),
                                pressSpanStart, pressSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    if ((pressSpanStart >= 0) && (pressSpanEnd >= pressSpanStart)) {
                        // Clearing adds a zero-colour background span over the stored range; the
                        // range is then reset to -1 so it is cleared only once.
                        m.setSpan(new BackgroundColorSpan(0), pressSpanStart, pressSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        pressSpanStart = -1;
                        pressSpanEnd = -1;
                    }
                }
                // Touches on spans always report as handled, whatever LinkMovementMethod returned.
                eventHandle = true;

            } else { //没有点到标签
                // A finger that slid off a pressed span clears its grey here.
                if ((pressSpanStart >= 0) && (pressSpanEnd >= pressSpanStart)) {
                    m.setSpan(new BackgroundColorSpan(0), pressSpanStart, pressSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pressSpanStart = -1;
                    pressSpanEnd = -1;
                }

                if (action == MotionEvent.ACTION_DOWN) {
                    // Returning true on down makes the view receive the rest of the gesture; the
                    // whole view turns grey while the countdown runs.
                    setBackgroundColor(getResources().getColor(R.color.dfdfdf));
                    pressCountdown = 5;
                    handler.post(countdownTask);
                    return true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    setBackgroundColor(0);
                    // A value above -1 means the long press has not fired yet, so the countdown is
                    // stopped and the press may still count as a click.
                    if (pressCountdown > -1) {
                        pressCountdown = 10;
                        handler.removeCallbacks(countdownTask);
                        // Only a real ACTION_UP with no movement counts as a click; a cancel,
                        // including a lift beside the text turned into a cancel above, does not.
                        if (clickListener != null && !moved && action == MotionEvent.ACTION_UP) {
                            clickListener.onBlankClick(this, comment);
                        }
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    if (moved) {
                        setBackgroundColor(0);
                    }
                }
                // Clears any selection LinkMovementMethod left after a touch on blank space.
                Selection.removeSelection(m);
            }
        }
        return eventHandle;
    }

    public void setReply(BusinessCircleCommentEntity entity) {
        // A missing entity or sender name hides the view; nothing else changes, including comment.
        if(entity==null||entity.from_customer_name==null){
            setVisibility(GONE);
            return;
        }else{
            setVisibility(VISIBLE);
        }
        comment = entity;
        this.setText("");
        // The entity is stored as the tag as well as in comment.
        setTag(entity);
        String recommentPerson = entity.from_customer_name;
        String recommentTargetPerson;
        String showString;
        // Before the first measure the width is 0, so 768 px is used; onSizeChanged rebuilds with
        // the real width later.
        int lineWidth = textView.getMeasuredWidth();//回复框的宽度
        if (lineWidth == 0) {
            lineWidth = 768;
        }

        // A zero target id or an empty target name makes this a plain comment with only the sender
        // span.
        if (entity.to_customer_id == 0 || TextUtils.isEmpty(entity.to_customer_name)) {
            showString = recommentPerson + "：" + entity.content;
            if (TextUtils.isEmpty(recommentPerson)) return;
            // showString starts with the sender name, so startpos is 0.
            int startpos = showString.indexOf(recommentPerson);
            spannableText = new SpannableStringBuilder(showString);
            spannableText.setSpan(fromUserSpan, startpos, startpos + recommentPerson.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Truncation is measured on the plain string, since the spans do not change the text's
            // width.
            int hiddenIndex = findTruncateIndex(textView, showString, lineWidth, maxLines);
            if (hiddenIndex > 0) {
                // Five characters are cut to make room for the suffix; e.g. if the third line
                // starts at 40, hiddenIndex is 39, then 34, so the text is 34 characters plus
                // "...全文", 39 in all, and expandSpan covers the last 2, "全文".
                hiddenIndex = hiddenIndex - 5;
                String abbreShowString = showString.substring(0, hiddenIndex) + "...全文";
                SpannableStringBuilder ssb = new SpannableStringBuilder(abbreShowString);
                // The name span is reapplied at the same offsets as in the full text, on the
                // shortened string.
                ssb.setSpan(fromUserSpan, startpos, startpos + recommentPerson.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(expandSpan, abbreShowString.length() - 2, abbreShowString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.append(ssb);
            } else {
                this.append(spannableText);
            }
        } else {
            recommentTargetPerson = entity.to_customer_name;
            showString = recommentPerson +
                    "回复" + recommentTargetPerson + "：" + entity.content;
            if (TextUtils.isEmpty(recommentPerson) || TextUtils.isEmpty(recommentTargetPerson))
                return;
            int startpos = showString.indexOf(recommentPerson);
            // The target name starts right after the sender name and "回复".
            int startpos2 = startpos + recommentPerson.length() + "回复".length();
            spannableText = new SpannableStringBuilder(showString);
            spannableText.setSpan(fromUserSpan, startpos, startpos + recommentPerson.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(toUserSpan, startpos2, startpos2 + recommentTargetPerson.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int hiddenIndex = findTruncateIndex(textView, showString, lineWidth, maxLines);
            if (hiddenIndex > 0) {
                hiddenIndex = hiddenIndex - 5;
                String abbreShowString = showString.substring(0, hiddenIndex) + "...全文";
                SpannableStringBuilder ssb = new SpannableStringBuilder(abbreShowString);
                ssb.setSpan(fromUserSpan, startpos, startpos + recommentPerson.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(toUserSpan, startpos2, startpos2 + recommentTargetPerson.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(expandSpan, abbreShowString.length() - 2, abbreShowString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.append(ssb);
            } else {
                this.append(spannableText);
            }
        }
    }

    /**
     * Lays the text out with the view's paint at the given width, spacing multiplier 1.0 and no
     * extra padding. If there are more than maxLines lines, it returns the offset just before the
     * first hidden line starts, which is the last character of the last visible line. It returns
     * -1 when everything fits.
     */
    private int findTruncateIndex(TextView textView,
                                  String text,
                                  int width,
                                  int maxLines) {
        TextPaint tvPaint = textView.getPaint();
        // 计算最大行所能容纳的数据长度
        // 创建一个和TextView相同外观的布局
        StaticLayout layout = new StaticLayout(
                text,
                tvPaint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                1.0F,
                0.0F,
                false
        );
        if (layout.getLineCount() > maxLines) {
            return layout.getLineStart(maxLines) - 1;
        }
        return -1;
    }

    /**
     * Callbacks for touches that miss every clickable span: a tap, or a press held about 500 ms
     * without moving.
     */
    public interface BlankClickListener {
        void onBlankClick(View view, BusinessCircleCommentEntity entity);

        void onBlankLongPress(View view);//长按空白区域

    }

}
