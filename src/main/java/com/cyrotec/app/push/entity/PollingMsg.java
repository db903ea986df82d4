package com.cyrotec.app.push.entity;

/**
 * A message of the push module's polling (activities, notices, user cards). Its content is the
 * push module's; this module only passes it between the message list and its view.
 */
public class PollingMsg {
}
