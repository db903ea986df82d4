package com.cyrotec.app.plugin.common.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The ad answer of an ad position: the materials by id, the ids still valid and the ids to show, in order.
 */
public class AdvertEntity {

    public HashMap<String, AdMateriel> ad_materials;
    public HashSet<Integer> avai_ads;
    public List<Integer> show_ad_ids;
}
