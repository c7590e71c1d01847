/*
 * Static helpers for the window: a yes/no question, a non-blocking error alert, the nearest
 * existing folder, a path without its extension, and the LDD database folder, read from settings
 * or asked for once and then stored.
 */
package a;

import d.b_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.stage.DirectoryChooser;
import javafx.stage.Stage;

/** Dialogs and file helpers shared by the window. */
public class c_2 {

    public static boolean c(String message, String title) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION, message, ButtonType.YES, ButtonType.NO);
        alert.setTitle(title);
        alert.setHeaderText(title);
        // Closing the dialog without a button counts as No.
        return alert.showAndWait().orElse(ButtonType.NO) == ButtonType.YES;
    }

    public static void a(String message, String title) {
        Alert alert = new Alert(Alert.AlertType.ERROR, message);
        alert.setTitle(title);
        alert.setHeaderText(title);
        alert.show();
    }

    public static String b() {
        return System.getProperty("user.home");
    }

    public static File a(File dir) {
        // When no ancestor exists, as for the relative no/such, the home folder is used.
        while (dir != null && !dir.isDirectory()) {
            dir = dir.getParentFile();
        }
        return dir != null ? dir : new File(b());
    }

    public static String b(String path) {
        int dot = path.lastIndexOf('.');
        // A dot counts only after the last separator: /x/a.b/model.lxf loses .lxf, but
        // /x/a.b/model stays whole.
        return dot > path.lastIndexOf(File.separatorChar) ? path.substring(0, dot) : path;
    }

    /** The LDD database folder; while the setting names none, the user is asked on the FX thread. */
    public static File a(Stage stage) throws Exception {
        File dir = new File(b_2.a("directory.ldd", ""));
        if (!dir.isDirectory()) {
            // The chooser runs on the FX thread while this thread waits in get(), so this must not
            // be called from the FX thread.
            FutureTask<File> ask = new FutureTask<>(() -> {
                DirectoryChooser chooser = new DirectoryChooser();
                chooser.setTitle("Choose the extracted LDD database folder");
                return chooser.showDialog(stage);
            });
            Platform.runLater(ask);
            dir = ask.get();
            if (dir == null) {
                // A cancelled chooser stores nothing, so the next call asks again.
                throw new IOException("No LDD database folder was chosen");
            }
            b_2.b("directory.ldd", dir.getAbsolutePath());
        }
        return dir;
    }
}
