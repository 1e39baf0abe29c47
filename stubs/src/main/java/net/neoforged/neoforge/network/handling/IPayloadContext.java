// Stand-in for NeoForge's IPayloadContext (not served here).
package net.neoforged.neoforge.network.handling;

@FunctionalInterface
public interface IPayloadContext {
    /** Runs the task on the receiving side's game thread. */
    void enqueueWork(Runnable task);
}
