// Stand-in for Minecraft's ChatFormatting (not served here): the styles the mod uses.
package net.minecraft;

public enum ChatFormatting {
    RED, DARK_RED, GRAY, BOLD
}
