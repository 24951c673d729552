/*
 * A Gson type adapter that keeps String values non-null in both directions; it acts only on a Gson
 * it is registered with.
 */
package com.solnonia.usense.http;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson的String转换：JSON的null读成""，Java的null写成""
 */
public class StringConverter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value == null ? "" : value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        // nextString also accepts a JSON number and returns its text, so 12 reads as "12".
        return in.nextString();
    }
}
