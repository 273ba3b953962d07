/*
 * Serializes and deserializes objects with one shared Gson instance whose field naming strategy
 * drops a leading "m" prefix from Java field names, so a field mUserName maps to the JSON key
 * userName. It also wraps a StringWriter in a new streaming JsonWriter.
 */
package com.esri.arcgisruntime.internal.n;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonWriter;

import java.io.StringWriter;
import java.lang.reflect.Field;

public class GsonHelper {

  private static Gson sGson = new GsonBuilder().setFieldNamingStrategy(new MPrefixNamingStrategy()).create();

  public static <T> T fromJson(String json, Class<T> classOfT) {
    return sGson.fromJson(json, classOfT);
  }

  public static String toJson(Object obj){
    return sGson.toJson(obj);
  }

  public static JsonWriter newJsonWriter(StringWriter stringWriter){
    return new JsonWriter(stringWriter);
  }

  public static class MPrefixNamingStrategy implements FieldNamingStrategy {
    @Override
    public String translateName(Field f) {
      String name = f.getName();
      String[] split = name.split("(?=\\p{Upper})");
      if ("m".equals(split[0])) {
        // The split breaks the name before each uppercase letter, so "mFooBar" gives
        // ["m","Foo","Bar"] and returns "f" + "ooBar" = "fooBar". A name of just "m" is returned
        // unchanged, and "member" is unchanged because its first piece is "member".
        return name.length() > 1 ? Character.toLowerCase(name.charAt(1)) + name.substring(2, name.length()) : name;
      } else {
        return name;
      }
    }
  }
}
