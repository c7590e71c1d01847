/* Stand-in for the Sunflow renderer. */
package org.sunflow.system;

public interface UserInterface {
    void print(UI.Module m, UI.PrintLevel level, String s);

    void taskStart(String s, int min, int max);

    void taskUpdate(int current);

    void taskStop();
}
