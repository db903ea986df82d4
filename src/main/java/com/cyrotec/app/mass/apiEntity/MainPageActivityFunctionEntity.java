package com.cyrotec.app.mass.apiEntity;

import com.cyrotec.app.mass.ymt_main.apiEntity.SpecialTopicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity topics of the main page; activity_show is the seconds between two pages of
 * topics, 0 to hide them.
 */
public class MainPageActivityFunctionEntity {
    public int activity_show;
    public List<SpecialTopicEntity> activity;

    public List<SpecialTopicEntity> getActivityListBySeqAsc() {
        List<SpecialTopicEntity> list = activity == null ? new ArrayList<>() : new ArrayList<>(activity);
        list.sort((a, b) -> Integer.compare(a.seq, b.seq));
        return list;
    }
}
