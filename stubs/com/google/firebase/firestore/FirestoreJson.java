// Part of the Cloud Firestore stand-in (Firestore is not served here): the JSON file the documents are loaded
// from and saved to. One object keyed by document path ("user_profiles/u1", "plans/p1/aggregate/checkins"),
// each value the document's fields. Whole numbers read as Long, others as Double; {"$timestamp": "<ISO-8601>"}
// is a Timestamp and {"$ref": "<document path>"} a DocumentReference.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class FirestoreJson {

    private FirestoreJson() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> read(File file, FirebaseFirestore firestore) {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonReader reader = new JsonReader(in);
            Map<String, Map<String, Object>> out = new TreeMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                String path = DocumentReference.Paths.document(reader.nextName());
                Object fields = value(reader, firestore);
                if (!(fields instanceof Map)) {
                    throw new IllegalArgumentException("Document " + path + " in " + file + " is not an object");
                }
                out.put(path, (Map<String, Object>) fields);
            }
            reader.endObject();
            return out;
        } catch (IOException e) {
            throw new IllegalStateException("Can't read the Firestore data file " + file.getAbsolutePath(), e);
        }
    }

    private static Object value(JsonReader reader, FirebaseFirestore firestore) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NULL:
                reader.nextNull();
                return null;
            case BOOLEAN:
                return reader.nextBoolean();
            case STRING:
                return reader.nextString();
            case NUMBER: {
                String n = reader.nextString();
                if (!n.contains(".") && !n.contains("e") && !n.contains("E")) {
                    try {
                        return Long.parseLong(n);
                    } catch (NumberFormatException ignored) {
                        // too large for a Long: kept as a Double
                    }
                }
                return Double.parseDouble(n);
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) list.add(value(reader, firestore));
                reader.endArray();
                return list;
            }
            case BEGIN_OBJECT: {
                Map<String, Object> map = new HashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    map.put(name, value(reader, firestore));
                }
                reader.endObject();
                if (map.size() == 1 && map.get("$timestamp") instanceof String) {
                    return new Timestamp(Instant.parse((String) map.get("$timestamp")));
                }
                if (map.size() == 1 && map.get("$ref") instanceof String) {
                    return new DocumentReference(firestore, DocumentReference.Paths.document((String) map.get("$ref")));
                }
                return map;
            }
            default:
                throw new IOException("Unexpected " + token + " at " + reader.getPath());
        }
    }

    static void write(File file, Map<String, Map<String, Object>> documents) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            JsonWriter writer = new JsonWriter(out);
            writer.setIndent("  ");
            writer.setSerializeNulls(true);
            writer.beginObject();
            for (Map.Entry<String, Map<String, Object>> e : new TreeMap<>(documents).entrySet()) {
                writer.name(e.getKey());
                write(writer, e.getValue());
            }
            writer.endObject();
            writer.flush();
        } catch (IOException e) {
            throw new IllegalStateException("Can't write the Firestore data file " + file.getAbsolutePath(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof String) {
            writer.value((String) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Long) {
            writer.value((long) (Long) value);
        } else if (value instanceof Number) {
            writer.value(((Number) value).doubleValue());
        } else if (value instanceof Timestamp) {
            writer.beginObject().name("$timestamp").value(((Timestamp) value).toInstant().toString()).endObject();
        } else if (value instanceof DocumentReference) {
            writer.beginObject().name("$ref").value(((DocumentReference) value).getPath()).endObject();
        } else if (value instanceof List) {
            writer.beginArray();
            for (Object o : (List<Object>) value) write(writer, o);
            writer.endArray();
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<String, Object> e : new TreeMap<>((Map<String, Object>) value).entrySet()) {
                writer.name(e.getKey());
                write(writer, e.getValue());
            }
            writer.endObject();
        } else {
            writer.value(String.valueOf(value));
        }
    }
}
