/*
 * Styles this TextView as a colored tag from an ImageInfoEntity. With a non-empty tag_title, it
 * shows the title centered at px_22 in tag_text_color, on a rounded background tinted with
 * tag_tag_color; otherwise it hides itself. A missing or unparseable color falls back to white
 * text or to a fixed default background color, and parse failures are logged through LocalLog.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.ImageInfoEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class TagTextView extends TextView {
    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    public void initTag(ImageInfoEntity imageInfoEntity) {
        if (imageInfoEntity != null && !TextUtils.isEmpty(imageInfoEntity.tag_title)) {
            setVisibility(VISIBLE);
            setText(imageInfoEntity.tag_title);
            setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.px_22));
            int color = Color.WHITE;
            try{
                // parseColor throws on a malformed string; the catch keeps the default color.
                if (!TextUtils.isEmpty(imageInfoEntity.tag_text_color)){
                    color = Color.parseColor(imageInfoEntity.tag_text_color);
                }
            }catch (Exception e){
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/TagTextView");
            }
            setTextColor(color);
            setBackgroundResource(R.drawable.bg_tag_solid_with_corners_tagtextview);
            setGravity(Gravity.CENTER);
            // mutate() gives this view its own drawable state, so setColor does not tint other
            // views that use the same resource. The cast requires
            // bg_tag_solid_with_corners_tagtextview to inflate as a GradientDrawable.
            GradientDrawable bg = (GradientDrawable) getBackground().mutate();
            int bgColor = Color.parseColor("#64BFFC");
            try{
                if (!TextUtils.isEmpty(imageInfoEntity.tag_tag_color)) {
                    bgColor = Color.parseColor(imageInfoEntity.tag_tag_color);
                }
            }catch (Exception e){
                LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/TagTextView");

            }
            bg.setColor(bgColor);
        }else {
            setVisibility(GONE);
        }
    }
}
