/*
 * Robolectric shadow of DexFile whose entries() walks target/classes depth-first and turns each
 * .class path into a dotted class name. The constructor keeps no path, so every DexFile built
 * under the shadow gives the same listing.
 */
package cn.gd95009.tiyu.zhushou;

import dalvik.system.DexFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's part: Robolectric has no dex files, so this lists the classes in target/classes (ARouter reads its routes from them). */
@Implements(DexFile.class)
public class ShadowDexFile {
    protected void __constructor__(String path) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        File root = new File("target/classes");
        // cut skips the root and its slash: "target/classes" is 14 characters, so cut is 15.
        walk(root, root.getPath().length() + 1, names);
        return Collections.enumeration(names);
    }

    private static void walk(File f, int cut, List<String> out) {
        File[] kids = f.listFiles();
        // listFiles gives null for anything that is not a directory, so such an entry is treated
        // as a file. Its ".class" (6 characters) is cut, so "target/classes/a/B.class" becomes
        // "a.B". Nested classes keep their "$".
        if (kids == null) {
            if (f.getName().endsWith(".class")) {
                out.add(f.getPath().substring(cut, f.getPath().length() - 6).replace('/', '.'));
            }
            return;
        }
        for (File k : kids) {
            walk(k, cut, out);
        }
    }
}
