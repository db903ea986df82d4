/*
 * Serializable holder of one customer shown in news: id, display name, portrait, location, remark,
 * integer tags and a collected flag.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

import java.io.Serializable;
import java.util.List;

public class NewsCustomerEntity implements Serializable{
    public long customer_id;
    public String display_name;
    public String portrait;
    public String location;
    public String remark;
    public List<Integer> tag;
    public boolean collected;
}
