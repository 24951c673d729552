/*
 * Wraps a single count, set by the constructor and readable only from the same package.
 */
package com.solnonia.usense.mode.bean;

public class DaysEntity
{
    int count;

    public DaysEntity(int count)
    {
        this.count = count;
    }
}
