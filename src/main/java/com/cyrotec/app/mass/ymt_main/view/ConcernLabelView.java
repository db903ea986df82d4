/*
 * Shows one product label with an optional close icon, inflated from view_concern_label. setupView
 * switches between edit mode, with a visible close icon and darker text, and normal mode, and
 * fills the text from the entity. setOnCloseClickListener sets the listener's entity as the close
 * icon's tag along with the click handler.
 */
package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.apiEntity.ProductIdEntity;

/**
 * 产品标签View
 */

public class ConcernLabelView extends LinearLayout {

    private Context context;
    private TextView label;
    private ImageView closeButton;
    private int darkTextColor;
    private int lightTextColor;

    public ConcernLabelView(Context context) {
        this(context, null);
    }

    public ConcernLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_concern_label, this);
        label = (TextView) rootView.findViewById(R.id.tv_concern_label);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_concern_close);
        lightTextColor = context.getResources().getColor(R.color.color_999999);
        darkTextColor = context.getResources().getColor(R.color.color_666666);
    }

    public void setupView(ProductIdEntity productIdEntity, boolean isEditMode) {
        if (isEditMode) {// 编辑模式
            closeButton.setVisibility(View.VISIBLE);
            label.setTextColor(darkTextColor);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the label does not move when
            // edit mode toggles.
            closeButton.setVisibility(View.INVISIBLE);
            label.setTextColor(lightTextColor);
        }
        label.setText(getDisplayName(productIdEntity));
    }

    /**
     * An entity with product_id 0 shows empty text. Otherwise breed_name wins when non-empty; for
     * example, breed_name "" and product_name "Apple" shows "Apple".
     */
    private String getDisplayName(ProductIdEntity label) {
        String displayName = "";
        if (label.product_id != 0) {
            if (!TextUtils.isEmpty(label.breed_name)) {
                displayName = label.breed_name;
            } else {
                displayName = label.product_name;
            }
        }
        return displayName;
    }

    public void setOnCloseClickListener(CloseCLickListener onCloseClickListener) {
        // The listener must be non-null, because its entity is read before it is attached.
        closeButton.setTag(onCloseClickListener.getEntity());
        closeButton.setOnClickListener(onCloseClickListener);
    }

    /**
     * Subclasses supply onClick and use getEntity to know which label's close icon was tapped.
     */
    public static abstract class CloseCLickListener implements OnClickListener {
        private ProductIdEntity entity;

        public CloseCLickListener(ProductIdEntity entity) {
            this.entity = entity;
        }

        public ProductIdEntity getEntity() {
            return entity;
        }
    }

}
