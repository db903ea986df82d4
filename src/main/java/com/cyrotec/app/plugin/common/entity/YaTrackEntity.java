package com.cyrotec.app.plugin.common.entity;

/**
 * The base of the entities whose showing is reported; subclasses say when two are the same item.
 */
public class YaTrackEntity {
}
