// Part of the Cloud Firestore stand-in (Firestore is not served here): maps the app's classes to document values
// and back, as Firestore's class mapper does: bean getters/setters (get/is/set) and fields, names from
// @PropertyName (getter or field when writing a document, setter or field when reading one), @Exclude leaves a
// property out, Int/Long/Double/Float from any number, Date/Timestamp, enums by name, Lists and String-keyed Maps.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class BeanMapper {

    private static final int MAX_DEPTH = 500;
    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private BeanMapper() {
    }

    // ---- app objects -> document values ----

    static Object serialize(Object o) {
        return serialize(o, 0);
    }

    @SuppressWarnings("unchecked")
    private static Object serialize(Object o, int depth) {
        if (depth > MAX_DEPTH) {
            throw new IllegalArgumentException("Exceeded maximum depth of " + MAX_DEPTH
                    + ", which likely indicates there's an object cycle");
        }
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Timestamp
                || o instanceof DocumentReference) {
            return o;
        }
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        if (o instanceof Number) {
            throw new IllegalArgumentException("Numbers of type " + o.getClass().getSimpleName() + " are not supported");
        }
        if (o instanceof Character) {
            throw new IllegalArgumentException("Characters are not supported, please use Strings");
        }
        if (o instanceof Date) return new Timestamp((Date) o);
        if (o instanceof FieldValue.ArrayUnion) {
            return new FieldValue.ArrayUnion((List<Object>) serialize(((FieldValue.ArrayUnion) o).elements, depth + 1));
        }
        if (o instanceof FieldValue.ArrayRemove) {
            return new FieldValue.ArrayRemove((List<Object>) serialize(((FieldValue.ArrayRemove) o).elements, depth + 1));
        }
        if (o instanceof FieldValue) return o;
        if (o instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                out.put((String) e.getKey(), serialize(e.getValue(), depth + 1));
            }
            return out;
        }
        if (o instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Collection<Object>) o) out.add(serialize(item, depth + 1));
            return out;
        }
        if (o.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        if (o instanceof Enum) return enumName((Enum<?>) o);
        return bean(o.getClass()).serialize(o, depth);
    }

    private static String enumName(Enum<?> e) {
        try {
            PropertyName name = e.getDeclaringClass().getField(e.name()).getAnnotation(PropertyName.class);
            return name != null ? name.value() : e.name();
        } catch (NoSuchFieldException ex) {
            return e.name();
        }
    }

    // ---- document values -> app objects ----

    static <T> T deserialize(Object value, Class<T> type) {
        @SuppressWarnings("unchecked")
        T result = (T) convert(value, type, "");
        return result;
    }

    private static RuntimeException failure(String path, String message) {
        String where = path.isEmpty() ? "" : " (found in field '" + path + "')";
        return new RuntimeException("Could not deserialize object. " + message + where);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        if (type instanceof WildcardType) return rawClass(((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        if (type instanceof GenericArrayType) return Object[].class;
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof WildcardType) return typeArgument(((WildcardType) type).getUpperBounds()[0], index);
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
            if (arg instanceof WildcardType) {
                WildcardType w = (WildcardType) arg;
                return w.getLowerBounds().length > 0 ? w.getLowerBounds()[0] : w.getUpperBounds()[0];
            }
            return arg;
        }
        return Object.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object value, Type type, String path) {
        Class<?> raw = rawClass(type);
        if (value == null) return null;
        if (raw == Object.class) return Values.copy(value);
        if (raw == String.class) {
            if (value instanceof String) return value;
            throw failure(path, "Failed to convert value of type " + value.getClass().getName() + " to String");
        }
        if (raw == Boolean.class || raw == boolean.class) {
            if (value instanceof Boolean) return value;
            throw failure(path, "Failed to convert value of type " + value.getClass().getName() + " to boolean");
        }
        if (Number.class.isAssignableFrom(boxed(raw))) {
            if (!(value instanceof Number)) {
                throw failure(path, "Failed to convert value of type " + value.getClass().getName() + " to " + raw.getSimpleName());
            }
            Number n = (Number) value;
            Class<?> b = boxed(raw);
            if (b == Integer.class) {
                if (n instanceof Long && (n.longValue() > Integer.MAX_VALUE || n.longValue() < Integer.MIN_VALUE)) {
                    throw failure(path, "Numeric value out of 32-bit integer range: " + n);
                }
                return n.intValue();
            }
            if (b == Long.class) return n.longValue();
            if (b == Double.class) return n.doubleValue();
            if (b == Float.class) return n.floatValue();
            if (b == Short.class) return n.shortValue();
            if (b == Byte.class) return n.byteValue();
            return n;
        }
        if (raw == Timestamp.class) {
            if (value instanceof Timestamp) return value;
            throw failure(path, "Failed to convert value of type " + value.getClass().getName() + " to Timestamp");
        }
        if (raw == Date.class) {
            if (value instanceof Timestamp) return ((Timestamp) value).toDate();
            throw failure(path, "Failed to convert value of type " + value.getClass().getName() + " to Date");
        }
        if (raw == DocumentReference.class) {
            if (value instanceof DocumentReference) return value;
            throw failure(path, "Failed to convert value of type " + value.getClass().getName() + " to DocumentReference");
        }
        if (raw.isEnum()) {
            if (!(value instanceof String)) {
                throw failure(path, "Failed to convert value of type " + value.getClass().getName() + " to enum " + raw.getName());
            }
            for (Object constant : raw.getEnumConstants()) {
                if (enumName((Enum<?>) constant).equals(value)) return constant;
            }
            throw failure(path, "Could not find enum value of " + raw.getName() + " for value \"" + value + "\"");
        }
        if (Collection.class.isAssignableFrom(raw) || raw == Iterable.class) {
            if (!(value instanceof List)) {
                throw failure(path, "Expected a List, but got a " + value.getClass().getName());
            }
            Collection<Object> out = Set.class.isAssignableFrom(raw) ? new LinkedHashSet<>() : new ArrayList<>();
            Type element = typeArgument(type, 0);
            int i = 0;
            for (Object item : (List<Object>) value) {
                out.add(convert(item, element, path + "[" + i++ + "]"));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(value instanceof Map)) {
                throw failure(path, "Expected a Map while deserializing, but got a " + value.getClass().getName());
            }
            Map<String, Object> out;
            if (raw.isAssignableFrom(LinkedHashMap.class)) {
                out = new LinkedHashMap<>();
            } else {
                out = (Map<String, Object>) newInstance(raw, path);
            }
            Type valueType = typeArgument(type, 1);
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                out.put(e.getKey(), convert(e.getValue(), valueType, path.isEmpty() ? e.getKey() : path + "." + e.getKey()));
            }
            return out;
        }
        if (raw.isArray()) {
            throw failure(path, "Converting to Arrays is not supported, please use Lists instead");
        }
        if (!(value instanceof Map)) {
            throw failure(path, "Can't convert object of type " + value.getClass().getName() + " to type " + raw.getName());
        }
        return bean(raw).deserialize((Map<String, Object>) value, path);
    }

    private static Class<?> boxed(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == boolean.class) return Boolean.class;
        if (c == char.class) return Character.class;
        return c;
    }

    private static Object newInstance(Class<?> c, String path) {
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw failure(path, "Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- bean properties of a class ----

    private static Bean bean(Class<?> c) {
        Bean b = BEANS.get(c);
        if (b == null) {
            b = new Bean(c);
            BEANS.put(c, b);
        }
        return b;
    }

    /** Bean name of getFooBar/isFooBar/setFooBar: the leading capitals lowered (getURL -> url). */
    private static String beanName(String rest) {
        char[] chars = rest.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static final class Property {
        Method getter;
        Method setter;
        Field field;
    }

    private static final class Bean {
        private final Class<?> type;
        /** Properties written into a document, by field name. */
        private final Map<String, Property> readable = new LinkedHashMap<>();
        /** Properties set from a document, by field name. */
        private final Map<String, Property> writable = new HashMap<>();

        Bean(Class<?> type) {
            this.type = type;
            Map<String, Property> props = new LinkedHashMap<>();
            for (Method m : type.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic()
                        || m.getDeclaringClass() == Object.class) {
                    continue;
                }
                String n = m.getName();
                if (m.getParameterCount() == 0 && m.getReturnType() != void.class) {
                    String name = null;
                    if (n.startsWith("get") && n.length() > 3) {
                        name = beanName(n.substring(3));
                    } else if (n.startsWith("is") && n.length() > 2
                            && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                        name = beanName(n.substring(2));
                    }
                    if (name != null) props.computeIfAbsent(name, k -> new Property()).getter = m;
                } else if (m.getParameterCount() == 1 && n.startsWith("set") && n.length() > 3) {
                    Property p = props.computeIfAbsent(beanName(n.substring(3)), k -> new Property());
                    if (p.setter == null || (p.getter != null && m.getParameterTypes()[0] == p.getter.getReturnType())) {
                        p.setter = m;
                    }
                }
            }
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                    String n = f.getName();
                    Property p = props.get(n);
                    if (p == null) p = props.get(beanName(n));
                    if (p == null && n.startsWith("is") && n.length() > 2 && Character.isUpperCase(n.charAt(2))) {
                        p = props.get(beanName(n.substring(2)));
                    }
                    if (p == null && Modifier.isPublic(mod)) {
                        p = new Property();
                        props.put(n, p);
                    }
                    if (p != null && p.field == null) p.field = f;
                }
            }
            for (Map.Entry<String, Property> e : props.entrySet()) {
                Property p = e.getValue();
                if (excluded(p)) continue;
                boolean publicField = p.field != null && Modifier.isPublic(p.field.getModifiers());
                if (p.getter != null || publicField) {
                    String name = annotated(p.getter);
                    if (name == null) name = annotated(p.field);
                    readable.put(name != null ? name : e.getKey(), p);
                }
                if (p.setter != null || (p.field != null && (p.getter != null || publicField))) {
                    String name = annotated(p.setter);
                    if (name == null) name = annotated(p.field);
                    writable.put(name != null ? name : e.getKey(), p);
                }
            }
        }

        private static boolean excluded(Property p) {
            return (p.getter != null && p.getter.isAnnotationPresent(Exclude.class))
                    || (p.setter != null && p.setter.isAnnotationPresent(Exclude.class))
                    || (p.field != null && p.field.isAnnotationPresent(Exclude.class));
        }

        private static String annotated(java.lang.reflect.AnnotatedElement element) {
            if (element == null) return null;
            PropertyName name = element.getAnnotation(PropertyName.class);
            return name != null ? name.value() : null;
        }

        Map<String, Object> serialize(Object o, int depth) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Property> e : readable.entrySet()) {
                Property p = e.getValue();
                Object value;
                try {
                    if (p.getter != null) {
                        value = p.getter.invoke(o);
                    } else {
                        p.field.setAccessible(true);
                        value = p.field.get(o);
                    }
                } catch (InvocationTargetException ex) {
                    throw new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
                out.put(e.getKey(), BeanMapper.serialize(value, depth + 1));
            }
            return out;
        }

        Object deserialize(Map<String, Object> data, String path) {
            Object instance = newInstance(type, path);
            for (Map.Entry<String, Object> e : data.entrySet()) {
                Property p = writable.get(e.getKey());
                if (p == null) continue;
                String fieldPath = path.isEmpty() ? e.getKey() : path + "." + e.getKey();
                Type t = p.setter != null ? p.setter.getGenericParameterTypes()[0] : p.field.getGenericType();
                Object value = convert(e.getValue(), t, fieldPath);
                if (value == null && rawClass(t).isPrimitive()) continue;
                try {
                    if (p.setter != null) {
                        p.setter.invoke(instance, value);
                    } else {
                        p.field.setAccessible(true);
                        p.field.set(instance, value);
                    }
                } catch (InvocationTargetException ex) {
                    throw new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }
            return instance;
        }
    }
}
