/*
 * Pairs a peer's uid with an alias string.
 */
package com.cyrotec.app.plugin.common.entity;

public class ChatEventAlias {

    public long peer_uid;
    public String alias;
}
