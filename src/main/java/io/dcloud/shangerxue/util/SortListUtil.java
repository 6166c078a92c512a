package io.dcloud.shangerxue.util;

import java.util.Collections;
import java.util.List;

/**
 * Sorts bean lists by one property, read through its getter (field "live_lat" reads getLive_lat()).
 */
public class SortListUtil {

    /**
     * Sorts list ascending in place and returns it.
     */
    public static <T> List<T> sort(List<T> list, String field) {
        return sort(list, field, "asc");
    }

    /**
     * Sorts list in place by the Comparable value of field, descending when order is "desc",
     * otherwise ascending, and returns it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> List<T> sort(List<T> list, String field, String order) {
        boolean desc = "desc".equalsIgnoreCase(order);
        String getter = "get" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
        Collections.sort(list, (a, b) -> {
            int r = ((Comparable) value(a, getter)).compareTo(value(b, getter));
            return desc ? -r : r;
        });
        return list;
    }

    private static Object value(Object bean, String getter) {
        try {
            return bean.getClass().getMethod(getter).invoke(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(getter, e);
        }
    }
}
