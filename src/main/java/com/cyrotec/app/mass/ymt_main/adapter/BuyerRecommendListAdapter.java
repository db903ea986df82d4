/*
 * Fills a ListView of recommended supplies from a list of SupplyRecommendEntity, reusing row views
 * through a ViewHolder stored as the row's tag. getView inflates a new row or recycles an old one,
 * and bindData sets every field of that row from one entity. Optional parts are shown or hidden
 * per entity: the presale mark, price, seller name, seller badge and image tag. Pixel sizes,
 * colours and the image-loading options are read once in the constructor and shared by all rows.
 * Product images load through Universal Image Loader, with a default icon while loading, for an
 * empty URI and on failure.
 */
package com.cyrotec.app.mass.ymt_main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.ymt_main.R;
import com.cyrotec.app.mass.ymt_main.YmtMainApp;
import com.cyrotec.app.mass.ymt_main.apiEntity.SupplyRecommendEntity;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;

import java.util.List;

public class BuyerRecommendListAdapter extends BaseAdapter {

	private Context context;
	private List<SupplyRecommendEntity> entities;
	private LayoutInflater inflater;
	/**
	 * Pixel sizes read once from dimension resources: the price's text size, and the width and
	 * height requested from PicUtil for thumbnails.
	 */
	private int priceTextSize, imageSize;
	private int greenColor, textColor;
	/**
	 * Shared by every row: caches in memory and on disk, decodes as RGB_565, scales exactly and
	 * shows default_supply_icon while loading, for an empty URI and on failure.
	 */
	private DisplayImageOptions displayOptions;

	/**
	 * Holds each row's child views so recycled rows skip findViewById; bindViews must run once on
	 * every freshly inflated row.
	 */
	private class ViewHolder {
		public RelativeLayout rootLayout;
		public ImageView supplyImage; // 图片
		public TextView multiImageTag; //多图标识
		public TextView productNameText; //供应标题
		public TextView saleTypeText; //预售标识
		public TextView priceText; //售价
		public TextView priceTypeText; //售价类型
		public TextView locationText; //地址
		public TextView sellerNameText; //卖家
		public TextView propertyText; //属性

		public UserTypeViewV5 userTypeView;

		public void bindViews(View view) {
			rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
			supplyImage = (ImageView) view.findViewById(R.id.iv_supply_img);
			multiImageTag = (TextView) view.findViewById(R.id.iv_has_multi);
			productNameText = (TextView) view.findViewById(R.id.tv_product_name);
			saleTypeText = (TextView) view.findViewById(R.id.tv_sale_type);
			priceText = (TextView) view.findViewById(R.id.tv_product_price);
			priceTypeText = (TextView) view.findViewById(R.id.tv_product_price_type);
			locationText = (TextView) view.findViewById(R.id.tv_product_location);
			sellerNameText = (TextView) view.findViewById(R.id.tv_seller_name);
			propertyText = (TextView) view.findViewById(R.id.tv_product_property);
			userTypeView = (UserTypeViewV5) view.findViewById(R.id.view_gold);


		}
	}

	/**
	 * The list is kept by reference, so later changes to it show after notifyDataSetChanged; it
	 * must not be null, because getCount calls size on it.
	 */
	public BuyerRecommendListAdapter(Context context,
			List<SupplyRecommendEntity> entities) {
		this.context = context;
		this.entities = entities;
		this.inflater = LayoutInflater.from(context);
		this.priceTextSize = context.getResources().getDimensionPixelSize(
				R.dimen.px_36);
		this.imageSize = context.getResources().getDimensionPixelSize(
				R.dimen.px_150);
		this.greenColor = context.getResources().getColor(R.color.cgn);
		this.textColor = context.getResources().getColor(R.color.color_black_3);

		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnLoading(YmtMainApp.getAppInstance().getResources()
						.getDrawable(R.drawable.default_supply_icon))
				.showImageForEmptyUri(YmtMainApp.getAppInstance().getResources()
						.getDrawable(R.drawable.default_supply_icon))
				.showImageOnFail(YmtMainApp.getAppInstance().getResources()
						.getDrawable(R.drawable.default_supply_icon)).build();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SupplyRecommendEntity entity = entities.get(position);
		ViewHolder holder = null;
		// A null convertView means a new row, so it is inflated and its holder stored as the tag.
		// Otherwise the stored holder is reused, which is why bindData must set every field again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_buyer_recommend,
					null);
			holder = new ViewHolder();
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindData(holder, entity);
		return convertView;
	}

	private void bindData(final ViewHolder holder, SupplyRecommendEntity entity) {
		String breedName = entity.breed_name;
		// Falls back to product_name when the breed name is missing.
		if (TextUtils.isEmpty(breedName)) {
			breedName = entity.product_name;
		}

		holder.productNameText.setText(breedName);

		if (entity.isPreSell()) {//显示预售标识
			holder.saleTypeText.setVisibility(View.VISIBLE);
		} else {
			holder.saleTypeText.setVisibility(View.GONE);
		}

		// Both branches set a background so that a recycled row never keeps the promotion look.
		if(entity.promotion == 1) {
			holder.rootLayout.setBackgroundResource(R.drawable.common_promotion_item_selector);
		} else {
			holder.rootLayout.setBackgroundResource(R.drawable.common_item_selector);
		}

		// 售价
		if (!TextUtils.isEmpty(entity.price)) {
			holder.priceText.setVisibility(View.VISIBLE);
			// Only the price digits get priceTextSize, while the space and unit keep the view's
			// own size. E.g. price "3.5" gives a span over characters 0 to 3 of "3.5 " plus the
			// unit.
			String tempStr = entity.price + " "
					+ StringUtil.getPriceUnit(entity.price_unit);
			SpannableString sstr = new SpannableString(tempStr);
			sstr.setSpan(new AbsoluteSizeSpan(priceTextSize), 0,
					entity.price.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.priceText.setText(sstr, TextView.BufferType.SPANNABLE);
		} else {
			holder.priceText.setVisibility(View.GONE);
		}

		// 价格是否面议状态

		if (!TextUtils.isEmpty(entity.time_str)) {
			// A non-empty time_str is rendered as HTML in the normal text colour and takes the
			// place of the price type.
			holder.priceTypeText.setTextColor(textColor);
			holder.priceTypeText.setText(Html.fromHtml(entity.time_str));
		} else {
			// Without time_str, field prices use the normal colour and all others use green, with
			// their text from getPriceTypeStr.
			if (entity.isFieldPrice()) {
				holder.priceTypeText.setTextColor(textColor);
			} else {
				holder.priceTypeText.setTextColor(greenColor);
			}
			holder.priceTypeText.setText(entity.getPriceTypeStr());
		}

		// location
		String cityName = entity.supply_location;
		holder.locationText.setText(cityName);

		if(!TextUtils.isEmpty(entity.seller_name)){
			holder.sellerNameText.setVisibility(View.VISIBLE);
			holder.sellerNameText.setText(entity.seller_name);
		} else {
			holder.sellerNameText.setVisibility(View.GONE);
		}

		holder.propertyText.setText(entity.properties_str);

		// Seller type falls back to seller_tags, and that fallback is written into the entity
		// itself.
		if(TextUtils.isEmpty(entity.seller_type)) {
			entity.seller_type = entity.seller_tags;
		}

		// The badge shows only for a non-empty type other than "0".
		if(!TextUtils.isEmpty(entity.seller_type)&&!"0".equals(entity.seller_type)) {
			LogUtil.log(entity.seller_type+" =====");
			holder.userTypeView.setInfo(entity.seller_type, 1, entity.customer_id);
			holder.userTypeView.setVisibility(View.VISIBLE);
		} else {
			holder.userTypeView.setVisibility(View.GONE);
		}

		// set img
		holder.supplyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Requests a crop of imageSize by imageSize through PicUtil; once loading completes, the
		// listener sets the loaded bitmap on the view again.
		if (!TextUtils.isEmpty(entity.product_img)) {
			String url = PicUtil
					.PicUrlParse(entity.product_img, imageSize, imageSize);
			ImageLoader.getInstance().displayImage(url, holder.supplyImage,
					displayOptions, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							if (view instanceof ImageView) {
								((ImageView) view)
										.setImageBitmap(loadedImage);
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}

					});

		} else {
			// Cancels any load still pending from the row's previous entity, so it cannot replace
			// the default icon set next.
			ImageLoader.getInstance().cancelDisplayTask(holder.supplyImage);
			holder.supplyImage.setImageResource(R.drawable.default_supply_icon);
		}

		// Three checks run in turn, and a later one overrides the text. has_multi_img shows "多图";
		// supply_img_type 2 or 3 shows "多图" or "视频"; any non-empty supply_img_tag wins. E.g.
		// has_multi_img true with type 3 ends on "视频". When none apply, the tag stays hidden.
		if (entity.has_multi_img) {
			holder.multiImageTag.setVisibility(View.VISIBLE);
			holder.multiImageTag.setText("多图");
		} else {
			holder.multiImageTag.setVisibility(View.GONE);
		}

		if (entity.supply_img_type == 2) {
			holder.multiImageTag.setVisibility(View.VISIBLE);
			holder.multiImageTag.setText("多图");
		} else if (entity.supply_img_type == 3) {
			holder.multiImageTag.setVisibility(View.VISIBLE);
			holder.multiImageTag.setText("视频");
		}

		if (!TextUtils.isEmpty(entity.supply_img_tag)) {
			holder.multiImageTag.setVisibility(View.VISIBLE);
			holder.multiImageTag.setText(entity.supply_img_tag);
		}

	}

	/**
	 * Replaces the list reference and redraws; the new list must also be non-null.
	 */
	public void setEntities(List<SupplyRecommendEntity> entities) {
		this.entities = entities;
		notifyDataSetChanged();
	}
}
