/*
 * Serializable group of images plus an int type, held in main page items.
 */
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;
import java.util.List;

public class AverageAreaEntity implements Serializable {

    public List<ImageInfoEntity> img;
    public int type;
}
