/*
 * A JavaFX front end that turns a model file into a rendered PNG through the Sunflow renderer. The
 * Render button starts a worker thread running render(), which reads the model and a scene
 * template, fills placeholders in the template, and appends one mesh object per part surface and
 * one instance per brick surface. It then parses the combined text with SunflowAPI, renders it,
 * and posts saving and UI updates back to the FX thread. Sunflow reports messages and task names
 * back through the UserInterface methods, and the Stop button sets a volatile flag that render()
 * polls between stages.
 */
package brilelin;

import a.a.a.g;
import a.a.b.a.h;
import a.c.f;
import a.c.n;
import a.c_2;

import b.a.c.e;

import d.b_2;

import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.stage.FileChooser;

import org.sunflow.SunflowAPI;
import org.sunflow.core.TextureCache;
import org.sunflow.core.shader.WireframeShader;
import org.sunflow.system.Timer;
import org.sunflow.system.UI;
import org.sunflow.system.UserInterface;

public class BrileLin extends AbsApp implements UserInterface {
    public static final String VERSION = "0.0.0.4beta";
    public static final String TITLE = "BrileLin " + VERSION + "   Remember when it used to explode?";

    Timer timer = new Timer();
    /**
     * Volatile because onStop writes it on the FX thread while the render thread reads it between
     * stages.
     */
    volatile boolean cancelled = false;
    FileChooser inputChooser, outputChooser;
    /**
     * Maps a decoration name to its replacement, filled from ##CHANGEDECOR lines of the scene
     * template; cleared at the start of each render.
     */
    private Map decorChanges = new HashMap();
    /**
     * Set only by onInputBrowse and read only by onLabelSceneClick; render() looks up the custom
     * scene file again on its own.
     */
    File sceneFile = null;
    /**
     * Holds the last ERROR-level message from Sunflow so a failed scene parse can report it.
     */
    String errorMessage = "";

    @Override
    public boolean initApp() {
        primaryStage.setTitle(TITLE);
        primaryStage.setResizable(true);
        primaryStage.show();

        // Registers this object as Sunflow's UserInterface, so print and taskStart below receive
        // its messages and errorMessage can be filled.
        UI.set(this);
        UI.verbosity(4);

        primaryStage.getIcons().add(new Image(BrileLin.class.getResourceAsStream("/resources/logo.png")));

        inputChooser = new FileChooser();
        inputChooser.setInitialDirectory(new File(".\\"));
        inputChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("LDD Models", "*.lxf"),
                new FileChooser.ExtensionFilter("All Files", "*.*"));

        outputChooser = new FileChooser();
        outputChooser.setInitialDirectory(new File(".\\"));
        outputChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("PNG images", "*.png"),
                new FileChooser.ExtensionFilter("All Files", "*.*"));

        return true;
    }

    public static void main(final String[] args) {
        System.out.println("Starting BrileLin " + VERSION + ".. Good luck!");
        b_2.a("brilelin");
        launch(args);
    }

    @Override
    protected void onRender(ActionEvent event) {
        // The overwrite prompt appears only when the output file exists and the overwrite box is
        // unchecked; a false answer abandons the render before any button changes.
        if (new File(outputText.getText()).exists() && !checkOverwrite.isSelected()) {
            if (!c_2.c("Do you want to overwrite it?", "Output file already exists")) {
                return;
            }
        }
        // The buttons are switched here on the FX thread, and render()'s finally block switches
        // them back.
        btnRender.setDisable(true);
        btnStop.setDisable(false);
        progressBar.setProgress(ProgressBar.INDETERMINATE_PROGRESS);
        // Rendering runs off the FX thread so the window stays responsive; the UI is touched from
        // it only through Platform.runLater.
        new Thread(() -> {
            try {
                render();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void render() {
        try {
            errorMessage = "";
            decorChanges.clear();
            cancelled = false;
            timer.start();

            setStatus("Reading model");
            // inputPath comes from the text field, while the object built on the next lines comes
            // from the file returned by c_2.a.
            Path inputPath = Paths.get(inputText.getText());
            List sceneScraps = new ArrayList();
            File file = c_2.a(primaryStage);
            a.a.b.a_2 scene = new a.a.b.a_2(file, false);
            if (cancelled)
                return;

            e decorations = scene.d();
            // The stored lambda routes texture requests to loadTexture with this scene's
            // decorations, so it must be set before the model is built.
            TextureCache.sl = (s) -> loadTexture(scene, decorations, s);
            a.a.b.a.b.c_2 model = scene.b(inputPath);
            List<g> bricks = model.g();

            // Takes the minimum j() over all bricks and clamps it to at most zero, so a minimum of
            // 2.5 becomes 0 while -1.2 stays -1.2; with no bricks it is 0.
            float lowestPoint = (float)bricks.stream().mapToDouble((x) -> x.j()).min().orElse(0);
            if (lowestPoint > 0) {
                lowestPoint = 0;
            }

            // A .sc file derived from the input path overrides the default scene.sc, which is read
            // from the working directory.
            File scj = new File(c_2.b(inputText.getText()) + ".sc");
            if (scj.exists()) {
                System.out.println("Reading custom scene file: " + scj);
                sceneScraps.addAll(Files.readAllLines(scj.toPath()));
            } else {
                sceneScraps.addAll(Files.readAllLines(Paths.get("scene.sc")));
            }
            f camera = model.a_3.a;
            // camera is passed as both the first and the third argument, so the result is written
            // back into the object the model holds before its text is used.
            f.c(camera, (new f()).c(new n(0.5F, 0.5F, 0.5F)), camera);
            System.out.println("Replacing %LDDCAMERA%:" + camera.g());
            System.out.println("Replacing %LOWESTPOINT%:" + Float.toString(lowestPoint));
            String aspectRatio = "1.33333";

            // A single pass handles each line in order, so an %ASPECTRATIO% placeholder above the
            // resolution line gets the default 1.33333.
            for (int i = 0; i < sceneScraps.size(); ++i) {
                String line = (String) sceneScraps.get(i);
                if (line.trim().startsWith("resolution")) {
                    String[] ls = line.trim().split(" ");
                    // "resolution 800 600" gives 800/600 = 1.3333334.
                    aspectRatio = Float.toString((float) Integer.parseInt(ls[1]) / Integer.parseInt(ls[2]));
                    System.out.println("Replacing %ASPECTRATIO%:" + aspectRatio);
                }
                // Unlike resolution, this directive is matched without trimming, so it must start
                // at column zero; the tokens are the old name and the new texture.
                if (line.startsWith("##CHANGEDECOR ")) {
                    String[] ls = line.split(" ");
                    String name = ls[1];
                    String newDecor = ls[2];
                    decorChanges.put(name, newDecor);
                }
                if (line.contains("%LDDCAMERA%")) {
                    // Reassigning line lets the following checks see the already replaced text.
                    sceneScraps.set(i, line = line.replace("%LDDCAMERA%", camera.g()));
                }
                if (line.contains("%ASPECTRATIO%")) {
                    sceneScraps.set(i, line = line.replace("%ASPECTRATIO%", aspectRatio));
                }
                if (line.contains("%LOWESTPOINT%")) {
                    sceneScraps.set(i, line.replace("%LOWESTPOINT%", Float.toString(lowestPoint)));
                }
            }

            setStatus("Generating scene");
            Set<a.a.b.a.a_2> set = new HashSet<>();
            Iterator it = bricks.iterator();

            List geometryScraps;
            ArrayList instanceScraps;
            // The HashSet keeps one entry per distinct part, so each part's geometry is written
            // once however many bricks share it.
            while (it.hasNext()) {
                a.a.b.a.a_2 part = ((a.a.b.a.b.a_2) it.next()).m();
                if (!part.f && set.contains(part)) {
                    continue;
                }
                set.add(part);
            }

            // Geometry text is built in parallel; geometryLines touches only its argument and a
            // new local list.
            geometryScraps = set.parallelStream().map((x) -> {
                return geometryLines(x);
            }).map((x) -> {
                return String.join("\n", x);
            }).collect(Collectors.toList());
            instanceScraps = new ArrayList();
            it = bricks.iterator();

            while (it.hasNext()) {
                a.a.b.a.b.a_2 brick = (a.a.b.a.b.a_2) it.next();
                this.addInstances(instanceScraps, brick);
            }

            setStatus("Preparing input");
            if (cancelled)
                return;

            // Instances come after the geometry objects they name by geoName_surf.
            String sceneStr = String.join("\n", sceneScraps) + "\n" + String.join("\n", geometryScraps) + "\n" + String.join("\n", instanceScraps);
            SunflowAPI api = SunflowAPI.create(new StringReader(sceneStr), 0);
            if (api == null)
                throw new RuntimeException("Error reading scene: " + this.errorMessage);

            if (checkPreview.isSelected()) {
                // In preview mode the "ambocc" wireframe shader overrides every object's own
                // shader.
                api.shader("ambocc", new WireframeShader());
                api.shaderOverride("ambocc", true);
            }

            if (cancelled)
                return;

            setStatus("Rendering");
            a_2 output = new a_2();
            api.render(SunflowAPI.DEFAULT_OPTIONS, output);
            setStatus("Saving");
            // Saving is posted to the FX thread, where output.a writes to the path in the output
            // field.
            Platform.runLater(() -> {
                try {
                    output.a(outputText.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                    c_2.a(e.getClass().getName() + ": " + e.getMessage(), "Something went horribly!");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Platform.runLater(() -> c_2.a(e.getClass().getName() + ": " + e.getMessage(), "Something went horribly!"));
        } finally {
            // Runs on the cancellation returns too, so the status, progress bar and buttons are
            // always reset.
            timer.end();
            Platform.runLater(() -> {
                statusLabel.setText("Finished in " + timer);
                progressBar.setProgress(0);
                btnRender.setDisable(false);
                btnStop.setDisable(true);
            });
        }
    }

    public InputStream loadTexture(a.a.b.a_2 scene, e decorations, String s) {
        try {
            System.out.println("Loading texture: " + s);
            // Reads "/Decorations/<s>.png" through decorations; any failure is rethrown unchecked.
            byte[] bytes = decorations.a(decorations.a("/Decorations/" + s + ".png"));
            return new ByteArrayInputStream(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void addInstances(List scraps, a.a.b.a.b.a_2 brick) {
        int surf = 0;
        String geoName = geometryName(brick.m());
        System.out.println("BRICK " + brick.d());

        // The iterator only counts surfaces; surf indexes brick.i() and forms names matching those
        // written by geometryLines.
        for (Iterator i = brick.a.e().c.iterator(); i.hasNext(); ++surf) {
            i.next();
            a.a.a.a.b_2 m = brick.i()[surf];

            scraps.add("instance {");
            scraps.add(" # " + brick.d() + " surf:" + surf);
            scraps.add(" name " + brick.a() + "_name_" + surf);
            scraps.add(" geometry " + geoName + "_" + surf);
            scraps.add(" transform row " + brick.f().g());
            if (m instanceof a.a.b.a.b.e) {
                String tex = ((a.a.b.a.b.e) m).a();
                // A ##CHANGEDECOR mapping for this decoration replaces the default RESOURCE:
                // reference.
                if (decorChanges.containsKey(tex)) {
                    scraps.add("texture " + decorChanges.get(tex));
                } else {
                    scraps.add("texture RESOURCE:" + tex);
                }
            }
            if (m instanceof a.a.a.a.a_2) {
                scraps.add(" shader mat" + ((a.a.a.a.a_2) m).a());
            } else {
                // When the surface's own entry is not an a.a.a.a.a_2, the shader falls back to
                // field a of the brick's first entry.
                scraps.add(" shader mat" + ((a.a.b.a.b.b_2) brick.i()[0]).a);
            }
            scraps.add("}");
            scraps.add("");

            // Cancellation is checked after each surface, so a stop leaves this brick's list
            // partly filled.
            if(cancelled)
                return;

        }

    }

    private static List geometryLines(a.a.b.a.a_2 part) {
        String geoName = geometryName(part);
        System.out.println("Adding geometry " + part.b() + "(" + geoName + ")");
        List ret = new ArrayList();
        int surf = 0;
        for (Iterator i = part.c.iterator(); i.hasNext(); ++surf) {
            h hs = (h) i.next();

            ret.add("object {");
            // Objects are marked noinstance because addInstances adds every placement explicitly.
            ret.add("noinstance");
            ret.add(" type mesh");
            ret.add(" name " + geoName + "_" + surf);
            // hs.a.a appends this surface's lines into ret between the object header and its
            // closing brace.
            hs.a.a(ret);
            ret.add("}");
            ret.add("");
        }
        return ret;
    }

    private static String geometryName(a.a.b.a.a_2 part) {
        String geoName = part.a();
        if (part.f) {
            // Parts with f set get their hashCode appended, so each such part gets its own
            // geometry names.
            geoName = "flex" + geoName + "_" + part.hashCode();
        }
        return geoName;
    }

    @Override
    public void print(UI.Module module, UI.PrintLevel lvl, String s) {
        // Only ERROR messages are kept, and each one overwrites the last; other levels are
        // discarded.
        if (lvl == UI.PrintLevel.ERROR) {
            errorMessage = s;
        }
    }

    @Override
    public void taskStart(String s, int min, int max) {
        // The task name is shown as the status, and min and max are ignored.
        setStatus(s);
    }

    private void setStatus(String s) {
        Platform.runLater(() -> statusLabel.setText(s));
    }

    @Override
    public void taskUpdate(int current) {
    }

    @Override
    public void taskStop() {
    }

    /* UI */

    @Override
    protected void onStop(ActionEvent event) {
        btnStop.setDisable(true);
        statusLabel.setText("Stopping...");
        cancelled = true;
        // The flag stops render() at its next checkpoint, and taskCancel asks Sunflow to abort the
        // task it is running.
        UI.taskCancel();
    }

    @Override
    protected void onInputBrowse(ActionEvent event) {
        // Both browse handlers share the key directory.open, read before the dialog opens and
        // written with the chosen file's folder afterwards.
        inputChooser.setInitialDirectory(c_2.a(new File(b_2.a("directory.open", c_2.b()))));
        File f = inputChooser.showOpenDialog(primaryStage);
        if (f != null) {
            inputText.setText(f.getAbsolutePath());
            // The output defaults to the input path with .png appended, e.g. model.lxf becomes
            // model.lxf.png.
            outputText.setText(f.getAbsolutePath() + ".png");
            b_2.b("directory.open", f.getParentFile().getAbsolutePath());

            // Uses the same derived .sc path as render() so the label shows which scene template
            // will apply.
            File scf = new File(c_2.b(f.toString()) + ".sc");
            if (scf.exists()) {
                sceneFile = scf;
                labelScene.setText("\u26a0 Using custom scene file: " + scf);
            } else {
                sceneFile = null;
                labelScene.setText("Using default scene file: scene.sc");
            }
        }
    }

    @Override
    protected void onOutputBrowse(ActionEvent event) {
        outputChooser.setInitialDirectory(c_2.a(new File(b_2.a("directory.open", c_2.b()))));
        File f = outputChooser.showSaveDialog(primaryStage);
        if (f != null) {
            outputText.setText(f.getAbsolutePath());
            b_2.b("directory.open", f.getParentFile().getAbsolutePath());
        }
    }

    @Override
    protected void onLabelSceneClick(MouseEvent event) {
        // Opens the custom scene file from the last input browse, or scene.sc when there was none.
        File f = sceneFile == null ? new File("scene.sc") : sceneFile;
        // Off the FX thread: on Linux, Desktop.open waits for the GTK lock that the FX thread holds.
        new Thread(() -> {
            try {
                Desktop.getDesktop().open(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
