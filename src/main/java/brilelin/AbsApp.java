/*
 * Base JavaFX application: start keeps the stage, loads the view from /resources/BrileLin.fxml
 * with this object as its controller so the @FXML fields and handlers are bound, sets the scene,
 * then calls initApp and shuts JavaFX down when it returns false. Subclasses supply initApp and
 * the five handlers.
 */
package brilelin;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

/** Loads the window's view with the app itself as its controller, then hands over to initApp(). */
public abstract class AbsApp extends Application {
    protected Stage primaryStage;
    @FXML
    protected TextField inputText, outputText;
    @FXML
    protected CheckBox checkOverwrite, checkPreview;
    @FXML
    protected Button btnRender, btnStop;
    @FXML
    protected ProgressBar progressBar;
    @FXML
    protected Label statusLabel, labelScene;

    @Override
    public void start(Stage stage) throws Exception {
        primaryStage = stage;
        FXMLLoader loader = new FXMLLoader(AbsApp.class.getResource("/resources/BrileLin.fxml"));
        // The controller must be set before load(), which injects the @FXML fields into it.
        loader.setController(this);
        stage.setScene(new Scene(loader.load()));
        // initApp runs after load, so the injected controls are ready to use.
        if (!initApp()) {
            Platform.exit();
        }
    }

    public abstract boolean initApp();

    @FXML
    protected abstract void onRender(ActionEvent event);

    @FXML
    protected abstract void onStop(ActionEvent event);

    @FXML
    protected abstract void onInputBrowse(ActionEvent event);

    @FXML
    protected abstract void onOutputBrowse(ActionEvent event);

    @FXML
    protected abstract void onLabelSceneClick(MouseEvent event);
}
