/*
 * Lets Gson read and write Joda DateTime values as JSON strings: reading parses ISO-8601 text and
 * keeps the offset written in it as the zone, while writing converts the instant to UTC and prints
 * it without milliseconds.
 */
package com.elvonor.android.driver.network.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Serializer for Joda Dates
 *
 */
public class DateTimeTypeAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return DateTime.parse(json.getAsString());
    }

    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // A value at 14:30:45.123 with offset +02:00 is written as 12:30:45Z, so sub-second
        // precision is lost on the way out.
        return new JsonPrimitive(ISODateTimeFormat.dateTimeNoMillis().print(src.withZone(DateTimeZone.UTC)));
    }

}
