package utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class JsonUtils {
    /**
     * Replaces the object's null String fields with "", so the screen can compare and show them.
     */
    public static <T> T noNullStringAttr(T object) throws IllegalAccessException {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                if (field.get(object) == null) {
                    field.set(object, "");
                }
            }
        }
        return object;
    }
}
