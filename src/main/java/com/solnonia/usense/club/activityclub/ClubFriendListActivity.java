package com.solnonia.usense.club.activityclub;

/**
 * Declares an empty class with no fields, methods or supertype.
 */
public class ClubFriendListActivity {}
