/*
 * Base for home page block views. The constructor calls the subclass's inflateAndInitView, then
 * bindEvents, then looks up four divider views that the subclass layout is expected to contain.
 * setUpView applies the block's divider type to those views, and drawing errors from children are
 * logged instead of thrown.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public abstract class MainPageBaseView extends FrameLayout {
    private View lineView;
    private View spaceView;
    private View paddingLineView;
    private View space76View;

    protected Context context;

    public MainPageBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAllViews();
    }

    public MainPageBaseView(Context context) {
        super(context);
        this.context = context;
        initAllViews();
    }

    /**
     * Called from the constructor, so subclass overrides run before the subclass's own field
     * initializers; code in them must not depend on those fields.
     */
    protected void initAllViews() {
        inflateAndInitView();
        bindEvents();

        // Looked up after inflation because these views come from the subclass layout; a missing
        // id leaves a null field, which applyDividerStyle tolerates.
        lineView = findViewById(R.id.view_line);
        spaceView = findViewById(R.id.view_space);
        paddingLineView = findViewById(R.id.view_padding_line);
        space76View = findViewById(R.id.view_space_76);
    }

    protected abstract void inflateAndInitView();

    protected void bindEvents() {
    }

    /**
     * functionEntity must not be null, because its divider field is read directly.
     */
    public void setUpView(MainPageDataPageStructEntity functionEntity) {
        applyDividerStyle(functionEntity.divider);
    }


    protected void applyDividerStyle(int dividerType) {
        // 0 hides every divider, 1 shows the line, 2 the line and space, 3 the padding line, and 4
        // the space76 view; any other value leaves the current visibility unchanged.
        try {
            if (dividerType == 0) {
                lineView.setVisibility(GONE);
                spaceView.setVisibility(GONE);
                paddingLineView.setVisibility(GONE);
                space76View.setVisibility(GONE);
            } else if (dividerType == 1) {
                lineView.setVisibility(VISIBLE);
                spaceView.setVisibility(GONE);
                paddingLineView.setVisibility(GONE);
                space76View.setVisibility(GONE);
            } else if (dividerType == 2) {
                lineView.setVisibility(VISIBLE);
                spaceView.setVisibility(VISIBLE);
                paddingLineView.setVisibility(GONE);
                space76View.setVisibility(GONE);
            } else if (dividerType == 3) {
                lineView.setVisibility(GONE);
                spaceView.setVisibility(GONE);
                paddingLineView.setVisibility(VISIBLE);
                space76View.setVisibility(GONE);
            }else if (dividerType == 4) {
                lineView.setVisibility(GONE);
                spaceView.setVisibility(GONE);
                paddingLineView.setVisibility(GONE);
                space76View.setVisibility(VISIBLE);
            }
        } catch (NullPointerException exception) {
            // A layout without one of the divider views throws here; the exception is logged, and
            // the views after the failing call in that branch keep their old visibility.
            LocalLog.log(exception, "com/cyrotec/app/mass/ymt_main/view/MainPageBaseView");
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e, "com/cyrotec/app/mass/ymt_main/view/MainPageBaseView");
            Trace.d("dispatchDraw error" + this.getClass().getName(), e.getMessage(), "com/cyrotec/app/mass/ymt_main/view/MainPageBaseView");
            e.printStackTrace();
        }
    }
}
