/*
 * Carries an int type code together with an optional second int id.
 */
package com.solnonia.usense.mode.bean;

public class EvenbusDeleteDynamic
{
    private int TypeId;
    private int DynameId;

    /**
     * Type-only form: DynameId keeps its default of 0, so a receiver sees id 0 when only a type is
     * given.
     */
    public EvenbusDeleteDynamic(int msg)
    {
        this.TypeId = msg;
    }

    public EvenbusDeleteDynamic(int msg, int muserID)
    {
        this.TypeId = msg;
        this.DynameId = muserID;
    }

    public int getDynameId()
    {
        return DynameId;
    }

    public void setDynameId(int dynameId)
    {
        DynameId = dynameId;
    }

    public int getTypeId()
    {
        return TypeId;
    }

    public void setTypeId(int typeId)
    {
        TypeId = typeId;
    }

    /**
     * Prints both ints by field name; in the one-argument case DynameId shows as 0.
     */
    @Override
    public String toString()
    {
        return "EvenbusDeleteDynamic{" +
                "TypeId=" + TypeId +
                ", DynameId=" + DynameId +
                '}';
    }
}
