/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.solnonia.usense.club.activityclubactivities;

public class CAMineActivity {
}
