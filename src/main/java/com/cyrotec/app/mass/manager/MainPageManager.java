/*
 * A process-wide singleton that holds the current broadcast and function lists for the main page.
 * Each setter replaces its whole list.
 */
package com.cyrotec.app.mass.manager;

import com.cyrotec.app.mass.apiEntity.MainPageBroadcastInfoEntity;
import com.cyrotec.app.mass.apiEntity.MainPageFunctionEntity;

import java.util.ArrayList;

/**
 * What the main page shows right now: the broadcast lines in rotation and the function entries.
 */
public class MainPageManager {

    private static final MainPageManager instance = new MainPageManager();
    private ArrayList<MainPageBroadcastInfoEntity> broadcastList = new ArrayList<>();
    private ArrayList<MainPageFunctionEntity> functionList = new ArrayList<>();

    public static MainPageManager getInstance() {
        return instance;
    }

    public void setBroadcastList(ArrayList<MainPageBroadcastInfoEntity> list) {
        // A null list becomes an empty one, so the field is never null. A non-null list is stored
        // as given, so later changes the caller makes to it show through.
        broadcastList = list == null ? new ArrayList<>() : list;
    }

    public void updateFunctionList(ArrayList<MainPageFunctionEntity> list) {
        // This follows the same null rule as setBroadcastList.
        functionList = list == null ? new ArrayList<>() : list;
    }
}
