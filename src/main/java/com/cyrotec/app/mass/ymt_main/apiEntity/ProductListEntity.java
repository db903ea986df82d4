/*
 * One page of product records with count and paging numbers, plus the sort and latitude/longitude
 * strings held in Conditions.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductListEntity implements Serializable {

	public int count;

	public ArrayList<ProductSimpleEntity> page_items;

	public Conditions conditions;
	public int page_count;
	public int curr_page;
	public int page_row_count;
	public int page_size;

	public class Conditions implements Serializable {
		public String sort;
		public String lat;
		public String lon;
	}
}
