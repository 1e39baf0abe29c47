// Stand-in for Minecraft's WeightedRandomList (not served here): a draw by weight.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;
import net.minecraft.util.RandomSource;

public class WeightedRandomList<E extends WeightedRandomList.Weighted> {
    private final List<E> entries;

    public WeightedRandomList(List<E> entries) {
        this.entries = entries;
    }

    public Optional<E> getRandom(RandomSource random) {
        // Summed per draw, unlike Minecraft, which totals the weights once at construction.
        int total = entries.stream().mapToInt(Weighted::weight).sum();
        if (total == 0) {
            return Optional.empty();
        }
        int roll = random.nextInt(total);
        for (E entry : entries) {
            roll -= entry.weight();
            if (roll < 0) {
                return Optional.of(entry);
            }
        }
        return Optional.empty();
    }

    public interface Weighted {
        int weight();
    }
}
