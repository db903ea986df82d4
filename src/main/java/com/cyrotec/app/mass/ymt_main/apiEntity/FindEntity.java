/*
 * Serializable two-level entry made of a dictCode and dictValue, a structured description and a
 * list of FindNodeEntity children.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 发现
 */
public class FindEntity implements Serializable{
    public String dictCode;
    public String dictValue;
    public StructuredDesc structuredDesc;

    public List<FindNodeEntity> nodes;
}
