package com.cyrotec.app.dynamicload.entity;

import android.content.Intent;

/**
 * What a plugin's action router answers: a status (0 = handled; -1 until a router sets it) and
 * optional data.
 */
public class ActionReturn {
    public int status = -1;
    public Intent data;
}
