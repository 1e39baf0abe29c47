/*
 * Keeps the visual settings last received from the server as one immutable snapshot, which the
 * client render hooks read through static getters. update replaces the whole record at once, so a
 * reader sees either all old values or all new ones. Until the first update arrives, the inactive
 * defaults make every hook do nothing.
 */
package nl.bravonor.sanguinemoon;

public final class SanguineMoonClientState {
    /**
     * Volatile, so a snapshot written by update becomes visible to threads that read it later.
     */
    private static volatile VisualState state = VisualState.INACTIVE;

    private SanguineMoonClientState() {}

    public static boolean isActive() {
        return state.active();
    }

    public static boolean isRedMoonEnabled() {
        return state.redMoonEnabled();
    }

    public static boolean isRedFogEnabled() {
        return state.redFogEnabled();
    }

    public static float redFogStrength() {
        return state.redFogStrength();
    }

    public static float redFogRed() {
        return state.redFogRed();
    }

    public static float redFogGreen() {
        return state.redFogGreen();
    }

    public static float redFogBlue() {
        return state.redFogBlue();
    }

    public static float redFogNearDistance() {
        return state.redFogNearDistance();
    }

    public static float redFogFarDistance() {
        return state.redFogFarDistance();
    }

    /**
     * Builds a fresh record instead of changing fields one by one, so a getter never mixes values
     * from two payloads.
     */
    static void update(SanguineMoonStatePayload payload) {
        state = new VisualState(payload.active(), payload.redMoonEnabled(), payload.redFogEnabled(), payload.redFogStrength(),
                payload.redFogRed(), payload.redFogGreen(), payload.redFogBlue(), payload.redFogNearDistance(),
                payload.redFogFarDistance());
    }

    private record VisualState(
            boolean active,
            boolean redMoonEnabled,
            boolean redFogEnabled,
            float redFogStrength,
            float redFogRed,
            float redFogGreen,
            float redFogBlue,
            float redFogNearDistance,
            float redFogFarDistance
    ) {
        /**
         * Uses the same toggle and fog values as the config defaults, but with active set to
         * false.
         */
        private static final VisualState INACTIVE = new VisualState(false, true, true, 0.65F, 0.45F, 0.015F, 0.02F, 0.0F, 64.0F);
    }
}
