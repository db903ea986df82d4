/*
 * Tree node for the seller main page: each node pairs one display description with a list of child
 * nodes.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家主页的节点
 */

public class Node {


    private BaseDisplay displayDesc;
    private List<Node> nodes;

    public Node() {
        // Both fields are filled here, so a new node has a default BaseDisplay and an empty child
        // list rather than nulls.
        displayDesc = new BaseDisplay();
        nodes = new ArrayList<Node>();
    }




    public BaseDisplay getDisplayDesc() {
        return displayDesc;
    }

    /**
     * Delegates to the description's type and returns an empty string if the description is null.
     */
    public String getType(){
        if (displayDesc != null) {
            return displayDesc.getType();
        }
        return "";
    }

    public List<Node> getNodes() {
        return nodes;
    }

    @Override
    public String toString() {
        return "Node{" +
                "displayDesc=" + displayDesc +
                ", nodes=" + nodes +
                '}';
    }
}
