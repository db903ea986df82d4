/*
 * Declares no fields or methods, so its instances carry no data at all.
 */
package com.cyrotec.app.plugin.common.entity;

public class PublishActionEntity {


}
