// Stand-in for Minecraft's MutableComponent (not served here): styles are not drawn.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    /** The loaded mods' language entries, key to text with %s arguments. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    /** Null for literal text. */
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        return this;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        return String.format(LANGUAGE.getOrDefault(text, text), values);
    }

    @Override
    public String toString() {
        return getString();
    }
}
