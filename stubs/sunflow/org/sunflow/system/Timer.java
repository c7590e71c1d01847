/* Stand-in for the Sunflow renderer. */
package org.sunflow.system;

public class Timer {
    private long start, end;

    public void start() {
        start = end = System.nanoTime();
    }

    public void end() {
        end = System.nanoTime();
    }

    @Override
    public String toString() {
        return String.format("%.2fs", (end - start) / 1e9);
    }
}
