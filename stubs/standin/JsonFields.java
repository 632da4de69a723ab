/*
 * Part of the stand-in home controller (see HomeController). Reads the objects of its data file:
 * each JSON object becomes an object of the wire class asked for, each key setting the public
 * field of the same name (keys that name no field are left to the caller). Byte arrays are hex
 * text ("0a1b"), enums their constant's name, other numbers may be written "0x..", and times
 * (long fields, days) "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or relative to the day of the run:
 * "today", "today-2", "today-1 18:30".
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class JsonFields {

    /** Makes an object of the type (public no-argument constructor) from the keys that name its fields. */
    public static <T> T read(JSONObject json, Class<T> type) throws JSONException {
        try {
            T object = type.newInstance();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Field field;
                try {
                    field = type.getField(key);
                } catch (NoSuchFieldException ex) {
                    continue;
                }
                field.set(object, value(json.get(key), field.getType(), field.getGenericType()));
            }
            return object;
        } catch (InstantiationException | IllegalAccessException ex) {
            throw new JSONException(type.getName() + ": " + ex);
        }
    }

    /** Reads each object of the array as the type. */
    public static <T> ArrayList<T> readList(JSONArray array, Class<T> type) throws JSONException {
        ArrayList<T> list = new ArrayList<>();
        if (array != null)
            for (int i = 0; i < array.length(); i++)
                list.add(read(array.getJSONObject(i), type));
        return list;
    }

    static Object value(Object json, Class<?> type, Type generic) throws JSONException {
        if (json == JSONObject.NULL)
            return null;
        if (type == String.class)
            return json.toString();
        if (type == boolean.class || type == Boolean.class)
            return (Boolean) json;
        if (type == int.class || type == Integer.class)
            return (int) number(json);
        if (type == short.class || type == Short.class)
            return (short) number(json);
        if (type == byte.class || type == Byte.class)
            return (byte) number(json);
        if (type == long.class || type == Long.class)
            return json instanceof String && !((String) json).startsWith("0x") ? time((String) json) : number(json);
        if (type == double.class || type == Double.class)
            return ((Number) json).doubleValue();
        if (type == byte[].class)
            return hex(json.toString());
        if (type.isEnum())
            return enumConstant(type, json.toString());
        if (type.isArray()) {
            JSONArray array = (JSONArray) json;
            Object result = Array.newInstance(type.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++)
                Array.set(result, i, value(array.get(i), type.getComponentType(), type.getComponentType()));
            return result;
        }
        if (type == ArrayList.class) {
            Class<?> element = (Class<?>) ((ParameterizedType) generic).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) json;
            ArrayList<Object> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++)
                result.add(value(array.get(i), element, element));
            return result;
        }
        return read((JSONObject) json, type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumConstant(Class<?> type, String name) {
        return Enum.valueOf((Class<? extends Enum>) type, name);
    }

    /** A number, or its text in decimal or "0x" hex. */
    public static long number(Object json) {
        if (json instanceof Number)
            return ((Number) json).longValue();
        String text = json.toString();
        return text.startsWith("0x") ? Long.parseLong(text.substring(2), 16) : Long.parseLong(text);
    }

    public static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    /** The time of "yyyy-MM-dd[ HH:mm]" or "today[±days][ HH:mm]", local time; a day alone is its midnight. */
    public static long time(String text) throws JSONException {
        String day = text;
        String clock = null;
        int space = text.indexOf(' ');
        if (space > 0) {
            day = text.substring(0, space);
            clock = text.substring(space + 1);
        }
        Calendar calendar = Calendar.getInstance();
        try {
            if (day.startsWith("today")) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                if (day.length() > 5)
                    calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(day.substring(day.charAt(5) == '+' ? 6 : 5)));
            } else {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
            }
            if (clock != null) {
                Date hours = new SimpleDateFormat("HH:mm").parse(clock);
                Calendar parsed = Calendar.getInstance();
                parsed.setTime(hours);
                calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
            }
        } catch (ParseException | NumberFormatException ex) {
            throw new JSONException("not a time: " + text);
        }
        return calendar.getTimeInMillis();
    }

    /** The "yyyy-MM-dd" of a time, as the app names days. */
    public static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
