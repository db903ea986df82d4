/*
 * Builds its own dialog in code, with a title and a content line, and runs Android's
 * SpeechRecognizer while it is open. startAccrept shows the dialog and replaces any previous
 * recognizer with a fresh one, and only a final result reaches the callback, keyed by the caller's
 * taskId. A recognition error just changes the content text. Any way the dialog closes destroys
 * the recognizer and calls the callback's dismiss.
 */
package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Voice input popup: startAccrept listens through the device's speech recognizer and hands the
 * recognised text to the callback as {voice_function: onEndOfSpeech, result: text}. Without a
 * recognizer the popup says so.
 */
public class IFLYPopupViewWindow {

    public interface Callback {
        void callbackResult(String taskId, Map<String, Object> result);

        void dismiss();
    }

    private final Activity activity;
    private final Callback callback;
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView contentView;
    /**
     * Set by startAccrept and destroyed and cleared by stopListening, so at most one recognizer is
     * alive.
     */
    private SpeechRecognizer recognizer;

    public IFLYPopupViewWindow(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Padding of 24 dp in pixels, for example 48 at density 2.
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // Black with alpha 0xcc, a mostly opaque dark backdrop.
        root.setBackgroundColor(0xcc000000);
        titleView = new TextView(activity);
        contentView = new TextView(activity);
        contentView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        root.addView(contentView);
        dialog.setContentView(root);
        // Runs on every dismissal, whether from dismiss() or the user closing the dialog, so the
        // recognizer never outlives the popup and the callback always hears of it.
        dialog.setOnDismissListener(d -> {
            stopListening();
            callback.dismiss();
        });
    }

    /**
     * The setters return this so calls can be chained before startAccrept.
     */
    public IFLYPopupViewWindow setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public IFLYPopupViewWindow setContentTitle(String text) {
        contentView.setText(text);
        return this;
    }

    public IFLYPopupViewWindow setTitleSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public IFLYPopupViewWindow setContentSize(int sp) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public IFLYPopupViewWindow setTitleColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it does not know, such as
        // "red1"; "#ff0000" is accepted.
        titleView.setTextColor(Color.parseColor(color));
        return this;
    }

    public IFLYPopupViewWindow setContentColor(String color) {
        contentView.setTextColor(Color.parseColor(color));
        return this;
    }

    /** Shows the popup and starts listening; taskId comes back with the result. */
    public void startAccrept(final String taskId) {
        // A finishing activity gets no dialog, but listening still goes on below.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        // Without a recognition service the popup only shows the unsupported message and the
        // callback never gets a result.
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            contentView.setText("当前设备不支持语音识别");
            return;
        }
        // Destroys a recognizer from an earlier call before it is replaced, so results from two
        // sessions cannot overlap.
        stopListening();
        recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                Map<String, Object> map = new HashMap<>();
                map.put("voice_function", "onEndOfSpeech");
                // Only the first, best candidate is passed on; with no candidates the result is an
                // empty string.
                map.put("result", texts == null || texts.isEmpty() ? "" : texts.get(0));
                callback.callbackResult(taskId, map);
            }

            @Override
            public void onError(int error) {
                // The callback is not told and listening is not restarted; a new startAccrept is
                // needed for another try.
                contentView.setText("没有听清，请再说一次");
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Recognition is requested in Mandarin Chinese, free-form.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        recognizer.startListening(intent);
    }

    /** Shows a hint in the popup (for example after a result that could not be used). */
    public void startReaderText(String text) {
        contentView.setText(text);
    }

    /** Records what was said and what it led to (type, target, result code) in the log. */
    public void upVoiceMsg(String text, String type, String target, String code) {
        // Writes only to logcat under the class name.
        Log.i("IFLYPopupViewWindow", "voice " + type + " " + target + " " + code + ": " + text);
    }

    /**
     * Also used by callers; if the dialog is not showing, callback.dismiss is not called because
     * the dismiss listener never runs.
     */
    public void dismiss() {
        stopListening();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void stopListening() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }
}
