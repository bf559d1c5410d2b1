package descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a named field together with its annotation properties.
 *
 */
public final class FieldDescriptor {
    /**
     * Creates a new field descriptor of the given name
     *
     * @param name name of the field
     * @return Builder for a new field descriptor
     */
    public static Builder builder(String name) {
        return new Builder(name);
    }


    /**
     * Creates a new field descriptor from a name
     *
     * @param name name of the field
     * @return the field descriptor with a name
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }
    /**
     * Returns a name of a field described by this Object
     *
     * @return the field's name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns metadata descriptor associated with this field
     *
     * @param type descriptor type to be returned
     * @param <T> type of metadata descriptor to be returned
     * @return instance of metadata descriptor
     */
    public <T extends Annotation> T getAnnotation(Class<T> type) {
        // Unchecked cast; it holds because addProperty keys each value by its own annotationType.
        // Returns null when no property of that type was added.
        return (T) properties.get(type);
    }

    private final String name;
    private final Map<Class<?>, Object> properties;

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor that = (FieldDescriptor) o;
        // Name must not be null, here and in hashCode.
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        // Lists only the property values, not their keys.
        return "FieldDescriptor{"
                + "name="
                + name
                + ", "
                + "properties="
                + properties.values()
                + "}";
    }

    /** Builder for FieldDescriptors. */
    public static final class Builder {
        private final String name;
        /**
         * Stays null until the first addProperty, so a builder with no properties never allocates
         * a map.
         */
        private Map<Class<?>, Object> properties = null;

        Builder(String name) {
            this.name = name;
        }

        /** Creates a FieldDescriptor from the builder content */
        public FieldDescriptor build() {
            // Copies the map, so later addProperty calls on this builder do not change descriptors
            // already built.
            return new FieldDescriptor(name, properties == null ? Collections.<Class<?>, Object>emptyMap() : Collections.unmodifiableMap(new HashMap<Class<?>, Object>(properties)));
        }

        /** Adds a new metadata descriptor to the builder */
        public <T extends Annotation> Builder addProperty(T property) {
            if (properties == null) {
                properties = new HashMap<Class<?>, Object>();
            }
            // A second annotation of the same type replaces the first.
            properties.put(property.annotationType(), property);
            return this;
        }
    }
}
