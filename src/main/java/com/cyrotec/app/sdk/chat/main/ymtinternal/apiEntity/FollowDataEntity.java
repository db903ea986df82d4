/*
 * Plain holder for the role, text and template id in the follow-status payload.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity;

public class FollowDataEntity {
    public String role;
    public String text;
    public String template_id;
}
