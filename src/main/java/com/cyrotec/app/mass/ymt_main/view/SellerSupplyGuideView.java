package com.cyrotec.app.mass.ymt_main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.apiEntity.SellerMainPageDynamicInfoEntity;
import com.cyrotec.app.mass.ymt_main.R;

import java.util.ArrayList;

public class SellerSupplyGuideView extends LinearLayout {
    public SellerSupplyGuideView(Context context) {
        super(context);
        initView();
    }

    public SellerSupplyGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * A null list leaves the current children untouched, while an empty list clears the row.
     * Dividers go only between items, so n guides give 2n-1 children (3 guides give 5 views).
     */
    public void setInfo(ArrayList<SellerMainPageDynamicInfoEntity.Guide> guides) {
        if (guides != null) {
            removeAllViews();
            for (int i = 0; i < guides.size(); i++) {
                View guideItem = createGuideItem(guides.get(i), i);
                addView(guideItem);
                if (i != guides.size() - 1) {
                    addView(createDivider());
                }
            }
        }
    }

    private View createDivider() {
        ImageView ivDivider = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.px_1),
                LayoutParams.MATCH_PARENT);
        // Vertical margins keep the divider off the row's top and bottom edges.
        lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.px_24), 0, getResources().getDimensionPixelSize(R.dimen.px_24));
        ivDivider.setImageDrawable(new ColorDrawable(0xFFE6E6E6));
        ivDivider.setLayoutParams(lp);
        return ivDivider;
    }

    private View createGuideItem(final SellerMainPageDynamicInfoEntity.Guide guide, final int index) {
        View view = null;
        // Types 1 and 2 choose the button layouts. Any other value, including unknown ones, falls
        // back to the text layout.
        if (guide.type == 1) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_seller_supply_guide_btn_1, null);
        } else if (guide.type == 2) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_seller_supply_guide_btn_2, null);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_seller_supply_guide_text, null);
        }
        // Zero width with weight 1 splits the row's width evenly across items. Dividers keep their
        // fixed 1-px width and take no share.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        view.setLayoutParams(layoutParams);
        view.setPadding(getResources().getDimensionPixelSize(R.dimen.px_12),
                getResources().getDimensionPixelSize(R.dimen.px_24),
                getResources().getDimensionPixelSize(R.dimen.px_12),
                getResources().getDimensionPixelSize(R.dimen.px_24));
        // All three layouts must contain tv_text, tv_title and tv_btn_text, or the setText calls
        // below throw NullPointerException.
        TextView tvText = (TextView) view.findViewById(R.id.tv_text);
        // Null or empty fields show blank text. Otherwise the value is parsed as HTML, so markup
        // in the server text is rendered.
        if (TextUtils.isEmpty(guide.text)) {
            tvText.setText("");
        } else {
            tvText.setText(Html.fromHtml(guide.text));
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(guide.title)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(Html.fromHtml(guide.title));
        }
        TextView tvButton = (TextView) view.findViewById(R.id.tv_btn_text);
        if (TextUtils.isEmpty(guide.btn_text)) {
            tvButton.setText("");
        } else {
            tvButton.setText(Html.fromHtml(guide.btn_text));
        }
        // The listener captures the position, because the position decides which analytics area
        // the click reports.
        view.setOnClickListener(new SellerSupplyGuideView$1(this, index, guide));

        return view;
    }
}
