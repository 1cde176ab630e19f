import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A small stand-in for Gradle's manifest merger, run as `java ManifestMerge.java OUT APP LIB...`.
 * Adds to the app's manifest what the libraries' manifests declare: uses-permission/permission,
 * and the children of <application> (activity, service, receiver, provider, meta-data, ...). An
 * element whose tag and android:name the app already has gets only the children it lacks (so the
 * meta-data of every library's com.google.firebase.components.ComponentDiscoveryService end up in
 * one service). Relative class names of a library become full ones; ${applicationId} becomes the
 * app's package; tools:* attributes are dropped.
 */
public class ManifestMerge {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document app = f.newDocumentBuilder().parse(new File(args[1]));
        Element manifest = app.getDocumentElement();
        String pkg = manifest.getAttribute("package");
        Element application = child(manifest, "application", null);
        if (application == null) {
            application = app.createElement("application");
            manifest.appendChild(application);
        }
        for (int i = 2; i < args.length; i++) {
            Element lib = f.newDocumentBuilder().parse(new File(args[i])).getDocumentElement();
            qualify(lib, lib.getAttribute("package"));
            for (Element e : children(lib)) {
                String tag = e.getTagName();
                if ((tag.equals("uses-permission") || tag.equals("permission"))
                        && child(manifest, tag, e.getAttributeNS(ANDROID, "name")) == null) {
                    manifest.insertBefore(app.importNode(e, true), application);
                }
            }
            Element libApplication = child(lib, "application", null);
            if (libApplication != null) {
                mergeChildren(app, application, libApplication);
            }
        }
        clean(manifest, pkg);
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(app), new StreamResult(new File(args[0])));
    }

    static void mergeChildren(Document app, Element into, Element from) {
        for (Element e : children(from)) {
            String name = e.getAttributeNS(ANDROID, "name");
            Element same = name.isEmpty() ? null : child(into, e.getTagName(), name);
            if (same == null) {
                into.appendChild(app.importNode(e, true));
            } else {
                mergeChildren(app, same, e);
            }
        }
    }

    /** ".Foo" or "Foo" in a library's manifest means a class of the library's package. */
    static void qualify(Element e, String libPkg) {
        for (Element c : children(e)) {
            String tag = c.getTagName();
            String name = c.getAttributeNS(ANDROID, "name");
            if (tag.matches("activity|activity-alias|service|receiver|provider") && !name.isEmpty()) {
                if (name.startsWith(".")) c.setAttributeNS(ANDROID, "android:name", libPkg + name);
                else if (!name.contains(".")) c.setAttributeNS(ANDROID, "android:name", libPkg + "." + name);
            }
            qualify(c, libPkg);
        }
    }

    static void clean(Element e, String pkg) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS.equals(a.getNamespaceURI()) || TOOLS.equals(a.getValue())) {
                e.removeAttributeNode(a);
            } else if (a.getValue().contains("${applicationId}")) {
                a.setValue(a.getValue().replace("${applicationId}", pkg));
            }
        }
        for (Element c : children(e)) clean(c, pkg);
    }

    static Element child(Element parent, String tag, String androidName) {
        for (Element c : children(parent)) {
            if (c.getTagName().equals(tag) && (androidName == null || androidName.equals(c.getAttributeNS(ANDROID, "name")))) {
                return c;
            }
        }
        return null;
    }

    static List<Element> children(Element parent) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) out.add((Element) n);
        }
        return out;
    }
}
