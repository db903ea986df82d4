package com.cyrotec.app.location.entity;

/** A place of the user's profile, as the user-info API returns it. */
public class City {
}
