/*
 * Region record: name, country code, id and three integer leaf flags.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

/**
 * 地区entity
 */
public class VillageEntity{

	public String name;
	public String country_code;
	public int id;
	public int is_leaf;
	public int is_town_leaf;
	public int is_county_leaf;
}
