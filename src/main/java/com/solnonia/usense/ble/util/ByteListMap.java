/*
 * A raw HashMap whose get never returns null: a missing key is given a new empty ArrayList<Byte>,
 * which is stored and returned, so later gets for that key share the list.
 */
package com.solnonia.usense.ble.util;

import java.util.ArrayList;
import java.util.HashMap;

public class ByteListMap extends HashMap {


    @Override
    public Object get(Object key) {
        return getOrCreateList(key);
    }

    public synchronized ArrayList<Byte> getOrCreateList(Object key){

        ArrayList<Byte> result = (ArrayList<Byte>) super.get(key);

        if(result == null){

            result = new ArrayList<Byte>();

            super.put(key, result);
        }

        return result;
    }
}
