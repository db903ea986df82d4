/*
 * Plain data holder of device origin, model, OS version, brand and customer id as strings.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class DeviceInfoEntity {
    public String origin;
    public String model;
    public String os_version;
    public String brand;
    public String customer_id;
}
