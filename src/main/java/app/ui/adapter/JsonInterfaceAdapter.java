/*
 * Reads and writes objects whose declared type is an interface or base class by wrapping them as
 * {"type": class name, "data": object}. serialize records the runtime class name and serializes
 * with that class, so the subtype's own fields are written. deserialize loads the class by name
 * and deserializes data into it.
 */
package app.ui.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonInterfaceAdapter<T> implements JsonDeserializer<T>, JsonSerializer<T> {
    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // The cast throws ClassCastException if the element is not a JSON object.
        JsonObject jsonObject = (JsonObject) jsonElement;
        JsonElement typeName = getMember(jsonObject, "type");
        JsonElement data = getMember(jsonObject, "data");

        Class actualClass;
        try {
            actualClass = Class.forName(typeName.getAsString());
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes a JsonParseException, so Gson callers see a parse
            // error.
            throw new JsonParseException(e);
        }

        return jsonDeserializationContext.deserialize(data, actualClass);
    }

    @Override
    public JsonElement serialize(T obj, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject retValue = new JsonObject();
        retValue.addProperty("type", obj.getClass().getName());

        JsonElement serialize = jsonSerializationContext.serialize(obj, obj.getClass());
        retValue.add("data", serialize);

        return retValue;
    }

    /**
     * Both members are required; a missing one fails with the member name in the message.
     */
    public final JsonElement getMember(JsonObject jsonObject, String memberName) {
        JsonElement member = jsonObject.get(memberName);
        if (member == null) {
            throw new JsonParseException("No '" + memberName + "' member found in what was expected to be an interface wrapper.");
        }
        return member;
    }
}
