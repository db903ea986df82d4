/*
 * One page of collected items with paging counts; each item is a product record plus f_id and two
 * selection flags that start false.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCollectListEntity implements Serializable {

	public int total_data;
	public int page_count;
	public int page_row_count;
	public ArrayList<CollectionSimpleEntity> page_items;

	public class CollectionSimpleEntity extends ProductSimpleEntity {

		public String f_id;
        public boolean m_select_status = false;
        public boolean m_show_select_button = false; // 是否展示选择框
    }
}
