// Stand-in for Minecraft's DifficultyInstance (not served here): the local difficulty, unused by the stand-ins.
package net.minecraft.world;

public class DifficultyInstance {
}
