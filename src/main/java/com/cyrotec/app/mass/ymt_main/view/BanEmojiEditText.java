/*
 * An EditText that rejects any insertion of two or more characters if it contains a character
 * outside an allowed set. A TextWatcher saves the text in beforeTextChanged and checks the
 * inserted range in onTextChanged. When it finds a disallowed character, it shows a toast, puts
 * back the saved text and moves the cursor to the end. The revertingEmoji flag is set before that
 * restoring setText, so the watcher calls it triggers skip both the save and the check.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.util.YMTToastUtil;

public class BanEmojiEditText extends EditText {
    Context context;
    /**
     * Text from just before the latest change; it is the value restored when a rejected insertion
     * is undone.
     */
    String lastText;
    int lastSelectionEnd;
    /**
     * True only between the restoring setText call and the nested onTextChanged that clears it.
     */
    boolean revertingEmoji;

    public BanEmojiEditText(Context context) {
        super(context);
        AppMethodBeat.i(76761);
        this.context = context;
        init();
        AppMethodBeat.o(76761);
    }

    public BanEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(76762);
        this.context = context;
        init();
        AppMethodBeat.o(76762);
    }

    public BanEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(76763);
        this.context = context;
        init();
        AppMethodBeat.o(76763);
    }

    private void init() {
        AppMethodBeat.i(76764);
        final BanEmojiEditText editText = this;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppMethodBeat.i(76757);
                // While reverting, the saved text stays as it was, so the restore does not
                // overwrite its own source.
                if (!editText.revertingEmoji) {
                    editText.lastSelectionEnd = editText.getSelectionEnd();
                    editText.lastText = s.toString();
                }
                AppMethodBeat.o(76757);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppMethodBeat.i(76758);
                if (!editText.revertingEmoji) {
                    // Only insertions of two or more chars are checked; a single typed char is
                    // never inspected.
                    if (count >= 2) {//表情符号占两个字符
                        //提取本次输入的长度不小于2的文字
                        if (s.length() < start + count) {
                            AppMethodBeat.o(76758);
                            return;
                        }
                        CharSequence input = s.subSequence(start, start + count);

                        //判断是否包含表情符号
                        if (containsEmoji(input.toString())) {
                            editText.revertingEmoji = true;
                            //是表情符号就将文本还原为输入表情符号之前的内容
                            YMTToastUtil.showToast(editText.context, "不支持输入Emoji表情符号");
                            // setText re-enters this watcher synchronously; the nested
                            // onTextChanged sees the flag and resets it, so the flag covers
                            // exactly one change.
                            setText(editText.lastText);
                            CharSequence text = getText();
                            // The cursor goes to the end of the restored text.
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    editText.revertingEmoji = false;
                }
                AppMethodBeat.o(76758);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AppMethodBeat.o(76764);
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        AppMethodBeat.i(76765);
        int len = source.length();
        // Iterates over UTF-16 chars, not code points, so each codePoint holds a single char.
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isAllowedChar(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                AppMethodBeat.o(76765);
                return true;
            }
        }
        AppMethodBeat.o(76765);
        return false;
    }

    private static boolean isAllowedChar(char codePoint) {
        // The argument is a char, so the last range never matches. Any character above U+FFFF is
        // stored as a surrogate pair in 0xD800–0xDFFF, which no range admits, so such input counts
        // as disallowed. Other control chars below 0x20, except tab, LF, CR and NUL, are rejected
        // too.
        return (codePoint == 0x0)
                || (codePoint == 0x9)
                || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
