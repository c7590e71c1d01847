/*
 * Opens an .lxf zip, parses its first entry ending in .LXFML as XML and builds a model: the first
 * Camera's transformation becomes the camera, and each Part becomes a placement with its first
 * Bone's transformation and its materials and decorations. Geometries are kept by design ID, so
 * parts of one design share a geometry that loads its files once.
 */
package a.a.b;

import a.c.f;
import b.a.c.e;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** LDD's brick database, read from its extracted folder, and the .lxf models built from it. */
public class a_2 {
    private final e folder;
    private final Map<String, a.a.b.a.a_2> geometries = new HashMap<>();

    /** The flag changes nothing here. */
    public a_2(File folder, boolean flag) {
        this.folder = new e(folder);
    }

    public e d() {
        return folder;
    }

    public a.a.b.a.b.c_2 b(Path lxf) throws IOException {
        Element root;
        try (ZipFile zip = new ZipFile(lxf.toFile())) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(zip.getInputStream(zip.stream()
                    .filter(x -> x.getName().toUpperCase().endsWith(".LXFML")).findFirst().orElseThrow())).getDocumentElement();
        } catch (Exception x) {
            // A file that is not a zip, has no LXFML entry or holds bad XML all end here as one
            // IOException naming the model.
            throw new IOException("Cannot read model " + lxf + ": " + x, x);
        }
        a.a.b.a.b.c_2 model = new a.a.b.a.b.c_2();
        model.a_3 = new a.a.b.a.b.d(new f(((Element) root.getElementsByTagName("Camera").item(0)).getAttribute("transformation")));
        NodeList parts = root.getElementsByTagName("Part");
        for (int i = 0; i < parts.getLength(); i++) {
            Element p = (Element) parts.item(i);
            a.a.b.a.a_2 part = geometries.computeIfAbsent(p.getAttribute("designID"), x -> new a.a.b.a.a_2(folder, x));
            Element bone = (Element) p.getElementsByTagName("Bone").item(0);
            model.g().add(new a.a.b.a.b.a_2(part, p.getAttribute("refID"), new f(bone.getAttribute("transformation")),
                    p.getAttribute("materials").split(","), p.getAttribute("decoration").split(",")));
        }
        return model;
    }
}
