// Stand-in for NeoForge's ModConfigSpec (not served here): entries with defaults and checks, set from the config file.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** The comments live in the bundled config file; the spec needs none. */
        public Builder comment(String... lines) {
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return define(path, defaultValue, defaultValue.getClass()::isInstance);
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(path, defaultValue, validator));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                                                                    Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(path, defaultValue,
                    value -> value instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        public final String path;
        public final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(String path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        @Override
        public T get() {
            // Before any load this gives the default, while NeoForge throws when a value is read
            // before its config is loaded.
            return value;
        }

        /** An absent value (null) keeps the default; one that fails its check falls back to it and gives false. */
        @SuppressWarnings("unchecked")
        public boolean set(Object loaded) {
            // A value that fails its check is replaced by the default in memory only, while
            // NeoForge also writes the corrected value back to the file.
            boolean valid = loaded == null || validator.test(loaded);
            value = loaded == null || !valid ? defaultValue : (T) convert(loaded);
            return valid;
        }

        Object convert(Object loaded) {
            return loaded;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, Boolean.class::isInstance);
        }

        public boolean getAsBoolean() {
            return get();
        }
    }

    /** A TOML number may be read as Integer, Long or Double. */
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, value -> value instanceof Number number && number.doubleValue() == number.longValue()
                    && number.longValue() >= min && number.longValue() <= max);
        }

        @Override
        Object convert(Object loaded) {
            return ((Number) loaded).intValue();
        }

        public int getAsInt() {
            return get();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, value -> value instanceof Number number
                    && number.doubleValue() >= min && number.doubleValue() <= max);
        }

        @Override
        Object convert(Object loaded) {
            return ((Number) loaded).doubleValue();
        }

        public double getAsDouble() {
            return get();
        }
    }
}
