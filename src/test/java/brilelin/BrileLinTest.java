/*
 * Drives the real window end to end on the JavaFX thread: settings point the LDD folder at
 * stubs/ldd, one app instance serves all tests, and render() copies a model and optional scene
 * into a temp folder, fires Render, waits for the button to be enabled again and returns what was
 * printed. Dialogs are answered by firing a button on the open DialogPane; the model reader, mesh
 * decoding and file helpers are also checked directly.
 */
package brilelin;

import static org.junit.jupiter.api.Assertions.*;

import a.a.b.a.b.a_2;
import a.a.b.a.b.b_2;
import a.c_2;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import javafx.application.Platform;
import javafx.scene.control.*;
import javafx.stage.*;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class BrileLinTest {
    /**
     * MISSING names a model whose part has no geometry file in stubs/ldd, so its error ends in
     * 9999.g.
     */
    static final Path SAMPLE = Paths.get("examples/sample.lxf"), MISSING = Paths.get("src/test/resources/missing.lxf");
    static BrileLin app;
    /**
     * One test points png into a folder that doesn't exist and then sets it back.
     */
    static String png = "m.png";
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // The settings node must be chosen before anything reads a setting, and storing the
        // database folder keeps the folder chooser from opening.
        d.b_2.a("brilelin-test");
        d.b_2.b("directory.ldd", new File("stubs/ldd").getAbsolutePath());
        Platform.startup(() -> {
        });
        app = fx(() -> {
            BrileLin a = new BrileLin();
            a.start(new Stage());
            return a;
        });
    }

    /**
     * Runs c on the FX thread and blocks for its result; an exception comes back wrapped by
     * FutureTask.get.
     */
    static <T> T fx(Callable<T> c) throws Exception {
        FutureTask<T> t = new FutureTask<>(c);
        Platform.runLater(t);
        return t.get();
    }

    static String render(Path model, String scene, boolean preview) throws Exception {
        Files.copy(model, dir.resolve("m.lxf"), StandardCopyOption.REPLACE_EXISTING);
        Files.deleteIfExists(dir.resolve("m.sc"));
        if (scene != null) {
            Files.writeString(dir.resolve("m.sc"), scene);
        }
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // System.out is captured so tests can check what the render printed; it is restored below.
        System.setOut(new PrintStream(console, true));
        fx(() -> {
            app.inputText.setText(dir.resolve("m.lxf").toString());
            app.outputText.setText(dir.resolve(png).toString());
            app.checkOverwrite.setSelected(true);
            app.checkPreview.setSelected(preview);
            app.btnRender.fire();
            return null;
        });
        // Render disables the button until it finishes, so this polls every 20 ms until it is
        // enabled again.
        while (fx(app.btnRender::isDisabled)) {
            Thread.sleep(20);
        }
        System.setOut(out);
        return console.toString();
    }

    static String answer(ButtonType button) throws Exception {
        // Tries 500 times 20 ms apart, about 10 seconds, and gives null if no dialog appears.
        for (int i = 0; i < 500; i++, Thread.sleep(20)) {
            String text = fx(() -> Window.getWindows().stream().map(w -> w.getScene().getRoot())
                    .filter(DialogPane.class::isInstance).map(DialogPane.class::cast).findFirst()
                    .map(p -> {
                        ((Button) p.lookupButton(button)).fire();
                        return p.getContentText();
                    }).orElse(null));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    void startsWithItsWindow() {
        assertEquals(BrileLin.TITLE, app.primaryStage.getTitle());
        assertTrue(app.primaryStage.isShowing());
        assertEquals(1, app.primaryStage.getIcons().size());
        assertTrue(app.btnStop.isDisabled());
    }

    @Test
    void rendersTheModelAndItsPreview() throws Exception {
        String console = render(SAMPLE, null, false);
        assertEquals(800, ImageIO.read(dir.resolve("m.png").toFile()).getWidth());
        assertTrue(console.contains("Replacing %LOWESTPOINT%:-0.96"), console);
        assertTrue(console.contains("Loading texture: 4150"), console);
        assertEquals("", app.errorMessage);
        // Preview adds the wireframe override that the renderer reports in its summary line.
        assertTrue(render(SAMPLE, null, true).contains("shader override ambocc (WireframeShader)"));
    }

    @Test
    void usesTheModelsOwnSceneAndItsDecorChange() throws Exception {
        // my.png is never written, so the decoration change is expected to fail with that path in
        // errorMessage.
        render(SAMPLE, "image {\n resolution 320 240\n}\n##CHANGEDECOR 4150 " + dir.resolve("my.png"), false);
        assertEquals(240, ImageIO.read(dir.resolve("m.png").toFile()).getHeight());
        assertTrue(app.errorMessage.contains(dir.resolve("my.png").toString()), app.errorMessage);
    }

    @Test
    void showsEachFailureInTheErrorDialog() throws Exception {
        render(SAMPLE, "image {\n resolution 320 240\n", false);
        assertEquals("java.lang.RuntimeException: Error reading scene: Missing '}' at the end of the scene",
                answer(ButtonType.OK));
        render(SAMPLE, "image {\n resolution 320\n}", false);
        assertTrue(answer(ButtonType.OK).startsWith("java.lang.ArrayIndexOutOfBoundsException"));
        render(MISSING, null, false);
        assertTrue(answer(ButtonType.OK).endsWith("9999.g"));
        render(Paths.get("pom.xml"), null, false);
        assertTrue(answer(ButtonType.OK).contains("Cannot read model " + dir.resolve("m.lxf")));
        png = "no/m.png";
        render(SAMPLE, null, false);
        // png is reset before the assertion so a failure here can't leak the bad path into later
        // tests.
        png = "m.png";
        assertTrue(answer(ButtonType.OK).contains("IIOException"));
    }

    @Test
    void asksBeforeOverwritingAndNoKeepsTheFile() throws Exception {
        Path png = Files.writeString(dir.resolve("old.png"), "old");
        fx(() -> {
            app.outputText.setText(png.toString());
            app.checkOverwrite.setSelected(false);
            return null;
        });
        // Fired without waiting, since the overwrite question blocks the handler until answer()
        // clicks No.
        Platform.runLater(app.btnRender::fire);
        assertEquals("Do you want to overwrite it?", answer(ButtonType.NO));
        assertEquals("old", Files.readString(png));
        assertFalse(fx(app.btnRender::isDisabled));
    }

    @Test
    void readsTheModelWithTheDatabase() throws Exception {
        List<a.a.a.g> parts = new a.a.b.a_2(new File("stubs/ldd"), false).b(SAMPLE).g();
        a_2 turned = (a_2) parts.get(1), tile = (a_2) parts.get(2);
        assertEquals(23, ((b_2) turned.i()[0]).a);
        // Parts 0 and 1 share one design, so the reader hands both the same geometry.
        assertSame(((a_2) parts.get(0)).m(), turned.m());
        // Row by row: the first nine values of the transformation fill the 3x3 block by columns
        // and the last three the translation column.
        assertEquals("0.0 0.0 1.0 0.4 0.0 1.0 0.0 0.0 -1.0 0.0 0.0 1.2 0.0 0.0 0.0 1.0", turned.f().g());
        List<String> lines = new ArrayList<>();
        ((a.a.b.a.h) tile.m().c.get(1)).a.a(lines);
        assertTrue(lines.get(0).startsWith(" points 4 -0.7 0.321 -0.7 -0.7 0.321 0.7 "), lines.get(0));
        assertEquals(" triangles 2 0 1 2 0 2 3", lines.get(1));
        assertEquals(" uvs vertex 0.0 0.0 0.0 1.0 1.0 1.0 1.0 0.0", lines.get(3));
    }

    @Test
    void findsFiles() {
        assertEquals("/x/a.b/model", c_2.b("/x/a.b/model.lxf"));
        assertEquals("/x/a.b/model", c_2.b("/x/a.b/model"));
        // A missing path gives its nearest existing folder, and a relative one with none gives the
        // home folder.
        assertEquals(dir.toFile(), c_2.a(dir.resolve("no/such").toFile()));
        assertEquals(new File(c_2.b()), c_2.a(new File("no/such")));
    }
}
