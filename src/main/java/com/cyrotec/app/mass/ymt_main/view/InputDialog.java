/*
 * A modal dialog with one text field for entering a short phrase, configured through chained
 * setters and opened with show() or showInput. The setters only store title, hint, preset text and
 * limit; onCreate reads them once, on the first show, so they must be set before that. While the
 * user types, the dialog keeps a count such as 3/10 and enables the confirm button only for
 * non-empty text. Confirm passes the text to the listener without closing, and dismiss clears the
 * field and counter for the next show.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BaseDialog;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.Locale;

@NBSInstrumented
public class InputDialog extends BaseDialog implements TextWatcher, View.OnClickListener {

    @Nullable
    private TextView titleView;
    @Nullable
    EditText phraseEdit;
    @Nullable
    private TextView limitView;

    private String hint;
    private String title;
    private String text;
    /**
     * Defaults to 10 characters when setMaxLength is never called.
     */
    private int maxLength = 10;

    @Nullable
    private OnInputListener listener;
    private TextView confirmView;

    /**
     * Private, so instances come only from create or showInput.
     */
    private InputDialog(Context context) {
        super(context, R.style.inputNumberDialog);
    }

    public static InputDialog create(Context context){
        AppMethodBeat.i(78023);
        InputDialog inputDialog = new InputDialog(context);
        AppMethodBeat.o(78023);
        return inputDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(78024);
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
		setContentView(R.layout.view_input_dialog);
		titleView = (TextView) findViewById(R.id.tv_title);
		// Fixed default title, replaced below only when a non-empty title was set.
		titleView.setText("添加快捷语");
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        confirmView = findViewById(R.id.tv_ok);
		// Initial state comes from the preset text; setting that text below also runs
		// afterTextChanged, which recomputes this from the field's real contents.
		confirmView.setEnabled(!TextUtils.isEmpty(text));
		confirmView.setOnClickListener(this);
		phraseEdit = (EditText) findViewById(R.id.et_phrase);
		phraseEdit.addTextChangedListener(this);
        // The filter is installed before the preset text is applied, so an over-long preset is cut
        // to maxLength: with a limit of 4, a 6-character preset shows as its first 4.
        phraseEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		limitView = (TextView) findViewById(R.id.tv_limit);

        if (titleView != null && !TextUtils.isEmpty(title)){
            titleView.setText(title);
        }

        if (phraseEdit != null && !TextUtils.isEmpty(text)){
            phraseEdit.setText(text);
        }

        // Focus is requested here only when a hint was given; show() also posts its own focus
        // request in every case.
        if(phraseEdit != null && !TextUtils.isEmpty(hint))
        {
        		phraseEdit.setHint(hint);
        		phraseEdit.requestFocus();
        }

        // Counts the field's contents after the filter has run, not the preset text field itself.
        if (limitView != null){
            if (!TextUtils.isEmpty(text)){
                limitView.setText(String.format(Locale.CHINA, "%d/%d", phraseEdit.getText().length(), maxLength));
            }else {
                limitView.setText(String.format(Locale.CHINA, "%d/%d", 0, maxLength));
            }
        }
        AppMethodBeat.o(78024);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(78025);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps that come too close together on the same dialog are dropped before any action.
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)) {
            NBSActionInstrumentation.onClickEventExit();
            AppMethodBeat.o(78025);
            return;
        }
        LocalLog.log(v);
		int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            if (listener != null && phraseEdit != null) {
                String text = phraseEdit.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    listener.onConfirmText(text, this);
                } else {
                    listener.onConfirm(this);
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        AppMethodBeat.o(78025);
    }

    public InputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public InputDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public InputDialog setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Changes the length filter only if called before the first show; after that it changes only
     * the counter and the red threshold.
     */
    public InputDialog setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public InputDialog setListener(OnInputListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        AppMethodBeat.i(78026);
        // Characters still allowed. With a limit of 10 and 10 typed this is 0, so the counter
        // turns red; the color is reset to gray first, so deleting a character turns it back.
        int last = maxLength - s.length();
        if (limitView != null){
            limitView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            limitView.setText(String.format(Locale.CHINA, "%d/%d", s.length(), maxLength));
        }

        if (last <= 0){
            if (limitView != null){
                limitView.setTextColor(Color.RED);
            }
        }

        if (confirmView != null){
            // Runs on every edit, including the clear in dismiss, so the button is disabled
            // whenever the field is empty.
            confirmView.setEnabled(!TextUtils.isEmpty(s));
        }
        AppMethodBeat.o(78026);

    }

    /**
     * Clears the field and resets the counter after closing, so a reused dialog reopens empty; a
     * preset from setText is not restored because onCreate does not run again.
     */
    @Override
    public void dismiss() {
        AppMethodBeat.i(78027);
        super.dismiss();
        if (phraseEdit != null){
            phraseEdit.setText("");
        }
        if (limitView != null){
            limitView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            limitView.setText(String.format(Locale.CHINA, "%d/%d", 0, maxLength));
        }
        AppMethodBeat.o(78027);
    }

    @Override
    public void onDetachedFromWindow() {
        AppMethodBeat.i(78028);
        super.onDetachedFromWindow();
        if (phraseEdit != null){
            phraseEdit.removeTextChangedListener(this);
        }
        AppMethodBeat.o(78028);
    }

    @Override
	public void show() {
        AppMethodBeat.i(78029);
        super.show();
        if (phraseEdit != null){
            // Removed before adding so repeated shows never register the watcher twice; it must be
            // re-added because onDetachedFromWindow removes it.
            phraseEdit.removeTextChangedListener(this);
            phraseEdit.addTextChangedListener(this);
            // Posted so the focus request runs on a later pass of the main thread's queue, after
            // show() has returned.
            phraseEdit.post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(78036);
                    if (phraseEdit != null){
                        phraseEdit.requestFocus();
                    }
                    AppMethodBeat.o(78036);
                }
            });
        }
        AppMethodBeat.o(78029);
    }

    /**
     * Receives the confirm tap; only onConfirmText must be implemented.
     */
    public interface OnInputListener {
        default void onConfirm(InputDialog dialog){

        }
        
        void onConfirmText(String text, InputDialog dialog);

        public static class DefaultMethods {
            public static void onConfirm(InputDialog.OnInputListener listener, InputDialog dialog) {
            }
        }
    }

    /**
     * Builds, configures and shows a dialog in one call, with no preset text. The listener must be
     * non-null, because both forwarding methods call it directly.
     */
    public static void showInput(Context context, String title, String hint, int maxLength, OnInputListener listener){
        AppMethodBeat.i(78030);
        create(context).setTitle(title).setHint(hint).setMaxLength(maxLength)
                .setListener(new OnInputListener() {
                    @Override
                    public void onConfirmText(String text, InputDialog dialog) {
                        AppMethodBeat.i(78031);
                        listener.onConfirmText(text, dialog);
                        AppMethodBeat.o(78031);
                    }

                    @Override
                    public void onConfirm(InputDialog dialog) {
                        AppMethodBeat.i(78032);
                        listener.onConfirm(dialog);
                        AppMethodBeat.o(78032);
                    }
                })
                .show();
        AppMethodBeat.o(78030);
    }
}
