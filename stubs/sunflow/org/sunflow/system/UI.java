/* Stand-in for the Sunflow renderer. */
package org.sunflow.system;

public final class UI {
    public enum Module {
        API, TEX
    }

    public enum PrintLevel {
        ERROR
    }

    private static UserInterface ui;
    private static volatile boolean canceled;

    public static void set(UserInterface u) {
        ui = u;
    }

    /**
     * Ignored here; Sunflow's UI uses it to filter printed messages.
     */
    public static void verbosity(int v) {
    }

    public static void printError(Module m, String s) {
        ui.print(m, PrintLevel.ERROR, s);
    }

    public static void taskStart(String s, int min, int max) {
        canceled = false;
        ui.taskStart(s, min, max);
    }

    public static void taskUpdate(int current) {
        ui.taskUpdate(current);
    }

    public static void taskStop() {
        ui.taskStop();
    }

    public static void taskCancel() {
        canceled = true;
    }

    public static boolean taskCanceled() {
        return canceled;
    }
}
