/*
 * Reading buffers the whole value as a JsonElement tree, takes the label from the type field, and
 * passes the tree to Gson's delegate adapter for the subtype registered under that label. Writing
 * looks up the value's exact runtime class, serializes the value with that subtype's delegate, and
 * puts the label first when the type field is not kept. Delegates are gathered inside create(), so
 * subtypes registered after Gson has asked for the base type's adapter are not seen by that
 * adapter.
 */
package com.cyrotec.app.plugin.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson factory for a polymorphic base type: the value of a type field in the JSON (e.g. "type")
 * picks the registered subtype to read. A label that is not registered is a JsonParseException.
 * With maintainType the type field stays in the object, so the subtype reads it too.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private final Class<?> baseType;
    private final String typeFieldName;
    private final boolean maintainType;
    /**
     * The two maps mirror each other one-to-one, and registerSubtype keeps it that way by
     * rejecting a repeated class or label.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName, boolean maintainType) {
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
        this.maintainType = maintainType;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName, boolean maintainType) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, maintainType);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // This is an exact class comparison, so a field declared as a subclass of the base type
        // does not get this adapter.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so the subtype is handled by its own adapter
            // instead of recursing back into this one.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        // nullSafe() handles a JSON null and a null value before read or write is reached.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement element = elementAdapter.read(in);
                if (element == null || element.isJsonNull()) {
                    return null;
                }
                // Without maintainType the field is removed from the tree before delegation; for
                // example, {"type":"a","x":1} reaches the "a" subtype as {"x":1}. getAsJsonObject
                // throws when the value is not a JSON object.
                JsonElement labelElement = maintainType
                        ? element.getAsJsonObject().get(typeFieldName)
                        : element.getAsJsonObject().remove(typeFieldName);
                if (labelElement == null) {
                    throw new JsonParseException("cannot read " + baseType + ": no field named " + typeFieldName);
                }
                // getAsString also accepts a number, so a type value of 1 looks up the label "1".
                String label = labelElement.getAsString();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("cannot read " + baseType + " subtype named " + label);
                }
                return delegate.fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The lookup uses the exact class, so an instance of an unregistered subclass of a
                // registered subtype fails here.
                Class<?> srcType = value.getClass();
                String label = subtypeToLabel.get(srcType);
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot write " + srcType.getName() + ": not registered");
                }
                JsonObject object = delegate.toJsonTree(value).getAsJsonObject();
                // A new object is built so that the type field comes first, and a field of that
                // name already written by the subtype is left as it is. With maintainType nothing
                // is added, and the output carries a type field only if the subtype serializes one
                // itself.
                if (!maintainType && !object.has(typeFieldName)) {
                    JsonObject withType = new JsonObject();
                    withType.add(typeFieldName, new JsonPrimitive(label));
                    for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                        withType.add(e.getKey(), e.getValue());
                    }
                    object = withType;
                }
                elementAdapter.write(out, object);
            }
        }.nullSafe();
    }
}
