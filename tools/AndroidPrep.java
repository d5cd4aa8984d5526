// Build helper run from pom.xml by exec-maven-plugin with the JDK's single-file source launcher
// (java tools/AndroidPrep.java --key value ...), in generate-sources. Maven puts no AAR on a class
// path and has no unarchiver for .aar, so maven-dependency-plugin only copies the .aar files to
// target/aar/{main,test}; this program then
//   1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-scope AARs into
//      target/test-classes), where javac, kotlinc and Surefire all see them, and notes every
//      R field that this library bytecode reads;
//   2. copies each library's res/ to target/android/lib-res/<aar>/, leaving out resource folders
//      whose -vNN qualifier is above --max-api (what the framework aapt links against knows),
//      rewriting the few aapt2-only forms in values files that aapt 1 rejects, expanding aapt2
//      <macro>s, and declaring every @+id up front (target/android/ids-res) for aapt 1;
//   3. merges the library manifests' <application> entries into the app manifest
//      (target/android/AndroidManifest.xml);
//   4. runs Debian's aapt once over app + library resources: R.java for the app package (final
//      ids), a binary resource apk (target/android/resources.ap_) and R.txt; then writes one
//      R class per library package with the symbols of that library's R.txt, and warns about
//      any R field read by library code that no resource defines;
//   5. writes com/android/tools/test_config.properties for Robolectric.
// --extra-packages names in-tree library packages that get an R with every app symbol.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
  static final Map<String, String> opt = new HashMap<>();
  static final Pattern VERSION_QUALIFIER = Pattern.compile("v(\\d+)");
  static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  public static void main(String[] args) throws Exception {
    for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
    Path manifest = path("manifest"), appRes = path("res"), appAssets = path("assets");
    Path out = path("out"), gen = path("gen");
    int maxApi = Integer.parseInt(opt.getOrDefault("max-api", "29"));

    List<Path> mainAars = aars(path("aars"));
    Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    List<Path> testAars = aars(path("test-aars")).stream()
        .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

    Path libRes = out.resolve("lib-res"), assets = out.resolve("assets");
    deleteTree(libRes);
    deleteTree(assets);
    String appPkg = manifestPackage(Files.readString(manifest), manifest.toString());
    List<String> resArgs = new ArrayList<>();
    if (Files.isDirectory(appRes)) { resArgs.add("-S"); resArgs.add(appRes.toString()); }
    if (appAssets != null && Files.isDirectory(appAssets)) copyTree(appAssets, assets);
    Map<String, Set<String>> libSymbols = new TreeMap<>();
    List<String> skipped = new ArrayList<>();

    for (Path aar : mainAars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      try (ZipFile z = new ZipFile(aar.toFile())) {
        extractClasses(z, path("classes"));
        boolean hasRes = false;
        String symbols = null;
        String pkg = null;
        Path resCopy = libRes.resolve(name);
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("AndroidManifest.xml")) { String mx = read(z, e); pkg = manifestPackage(mx, aar + "!/AndroidManifest.xml"); libManifests.add(mx); }
          else if (n.equals("R.txt")) symbols = read(z, e);
          else if (n.startsWith("res/") && n.split("/").length == 3) {
            String folder = n.split("/")[1];
            if (apiOf(folder) > maxApi) { String s = name + "/res/" + folder; if (!skipped.contains(s)) skipped.add(s); continue; }
            hasRes = true;
            Path t = resCopy.resolve(n.substring(4));
            if (folder.startsWith("values") && n.endsWith(".xml")) {
              Files.createDirectories(t.getParent());
              Files.writeString(t, sanitizeValues(read(z, e)));
            } else {
              write(z, e, t);
              if (n.endsWith(".xml")) collectIds(Files.readString(t));
            }
          } else if (n.startsWith("assets/")) {
            Path t = assets.resolve(n.substring(7));
            if (!Files.exists(t)) write(z, e, t);  // app assets (copied first) win
          }
        }
        if (hasRes) { resArgs.add("-S"); resArgs.add(resCopy.toString()); }
        if (pkg != null && symbols != null && !symbols.isBlank()) libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).addAll(symbolKeys(symbols));
        else if (pkg != null && hasRes) libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).add("*");
      }
    }
    expandMacros(libRes);
    if (Files.isDirectory(appRes)) try (Stream<Path> st = Files.walk(appRes)) {
      for (Path f : st.filter(f -> f.toString().endsWith(".xml") && !f.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList()))
        collectIds(Files.readString(f));
    }
    // aapt 1 resolves an @id/x reference only if x was already created (by an @+id/x earlier in
    // the same file, in a file compiled before, or in values); aapt2 allows forward references,
    // which library layouts use (material 1.4.0: material_clock_period_toggle.xml). Declaring
    // every @+id up front in a generated values file lets aapt 1 resolve them all.
    Path idsRes = out.resolve("ids-res");
    deleteTree(idsRes);
    Files.createDirectories(idsRes.resolve("values"));
    StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : new TreeSet<>(declaredIds)) ids.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(idsRes.resolve("values/ids.xml"), ids.append("</resources>\n"));
    resArgs.add("-S"); resArgs.add(idsRes.toString());
    for (Path aar : testAars) try (ZipFile z = new ZipFile(aar.toFile())) { extractClasses(z, path("test-classes")); }
    libSymbols.remove(appPkg);
    // in-tree library packages (--extra-packages a,b) read the app's resources: all its symbols
    for (String extra : opt.getOrDefault("extra-packages", "").split(","))
      if (!extra.isBlank()) libSymbols.computeIfAbsent(extra.trim(), k -> new LinkedHashSet<>()).add("*");
    System.out.println("[android-prep] classes of " + mainAars.size() + " main + " + testAars.size() + " test AAR(s) extracted; their code reads " + rFieldRefs.size() + " R field(s)");
    if (rewrites > 0) System.out.println("[android-prep] rewrote " + rewrites + " aapt2-only construct(s) in library values files");
    if (!skipped.isEmpty())
      System.out.println("[android-prep] left out " + skipped.size() + " library resource folder(s) above v" + maxApi + ": " + String.join(", ", skipped));

    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(out);
    Path apk = out.resolve("resources.ap_");
    // aapt compiles the merged manifest into the resource apk: Robolectric's PackageManager reads
    // activities, providers and meta-data from there
    Path merged = mergeManifests(manifest, libManifests, appPkg, out.resolve("AndroidManifest.xml"));
    Path framework = opt.containsKey("framework-jar") ? frameworkApk(path("framework-jar"), out) : path("framework");
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", merged.toString(), "-I", framework.toString(),
        "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", out.toString()));
    cmd.addAll(resArgs);
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    System.out.println("[android-prep] aapt: " + (resArgs.size() / 2) + " res dir(s)");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed (exit " + rc + "): " + String.join(" ", cmd));

    // Library R classes. AAR classes read their resource ids from <library package>.R at run time
    // (they were compiled against non-final fields), so each library package needs an R class
    // whose values match the app's. aapt's --extra-packages would write the whole app R
    // (javadoc included, ~2 MB) once per package; instead write, for each library, only the
    // symbols its own R.txt lists, with the values aapt assigned (target/android/R.txt).
    Map<String, String> all = new LinkedHashMap<>();
    for (String line : Files.readAllLines(out.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) all.put(f[1] + " " + f[2], line);
    }
    List<String> missing = new ArrayList<>();
    for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
      Map<String, List<String>> byType = new TreeMap<>();
      Collection<String> keys = lib.getValue().contains("*") ? all.keySet() : lib.getValue();
      for (String key : keys) {
        String line = all.get(key);
        if (line == null) { missing.add(lib.getKey() + ".R." + key.replace(' ', '.')); continue; }
        String[] f = line.split(" ", 4);
        String decl = f[0].equals("int[]")
            ? "public static final int[] " + f[2] + " = " + f[3] + ";"
            : "public static final int " + f[2] + " = " + f[3] + ";";
        byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add(decl);
      }
      StringBuilder java = new StringBuilder("/* generated by tools/AndroidPrep.java from aapt's R.txt */\npackage ")
          .append(lib.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, List<String>> t : byType.entrySet()) {
        java.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
        for (String d : t.getValue()) java.append("    ").append(d).append("\n");
        java.append("  }\n");
      }
      Path rj = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(rj.getParent());
      Files.writeString(rj, java.append("}\n"));
    }
    // Every R field that library bytecode reads must exist, or that code fails at run time with
    // NoSuchFieldError; list those that no resource here defines.
    Set<String> defined = new HashSet<>();
    for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet())
      for (String key : lib.getValue().contains("*") ? all.keySet() : lib.getValue())
        if (all.containsKey(key)) defined.add(lib.getKey() + ".R." + key.replace(' ', '.'));
    for (String key : all.keySet()) defined.add(appPkg + ".R." + key.replace(' ', '.'));
    List<String> unresolved = new ArrayList<>();
    for (String ref : rFieldRefs) if (!defined.contains(ref)) unresolved.add(ref);
    Files.write(out.resolve("unresolved-r-fields.txt"), unresolved);
    if (!unresolved.isEmpty())
      System.out.println("[android-prep] WARNING: " + unresolved.size() + " R field(s) read by library code have no resource here (NoSuchFieldError if that code runs): "
          + (unresolved.size() <= 20 ? unresolved.toString() : unresolved.subList(0, 20) + " ... see " + out.resolve("unresolved-r-fields.txt")));

    // A library's R.txt also lists the symbols of the dependency versions it was built against;
    // those that no resource defines here are left out (listed in target/android/missing-symbols.txt).
    Files.write(out.resolve("missing-symbols.txt"), missing);
    System.out.println("[android-prep] R for " + appPkg + " (aapt) + " + libSymbols.size() + " library package(s)"
        + (missing.isEmpty() ? "" : "; " + missing.size() + " symbol(s) from library R.txt files defined by no resource here: see " + out.resolve("missing-symbols.txt")));

    Path cfg = path("test-config-dir").resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", merged.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by tools/AndroidPrep.java"); }
  }

  // aapt2 (which built these AARs) accepts two forms in values files that aapt 1 rejects; rewrite
  // them to the forms aapt 1 knows, with the same meaning:
  //  <id name="x"/>  ->  <item type="id" name="x"/>        ("Found tag id where item is expected")
  //  <attr name="android:foo" format="..."/> inside a declare-styleable -> without format
  //     (a framework attribute is only referenced there; aapt 1 takes a format as a second
  //      definition: 'Attribute "android:alpha" has already been defined')
  //  <dimen name="x">30%</dimen>  ->  <item type="dimen" name="x">30%</item>
  //     ("Fraction types not allowed"; both forms compile to the same fraction value)
  static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)/>|<id(\\s[^>]*?)>(.*?)</id>", Pattern.DOTALL);
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr(\\s[^>]*?\\bname=\"android:[^\"]+\"[^>]*?)(/?)>");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen(\\s[^>]*)>(\\s*-?[0-9.]+%p?\\s*)</dimen>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  static int rewrites;

  static String sanitizeValues(String xml) {
    StringBuilder sb = new StringBuilder();
    Matcher m = ID_TAG.matcher(xml);
    while (m.find()) {
      rewrites++;
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) != null
          ? "<item type=\"id\"" + m.group(1) + "/>"
          : "<item type=\"id\"" + m.group(2) + ">" + m.group(3) + "</item>"));
    }
    m.appendTail(sb);
    xml = sb.toString();
    sb = new StringBuilder();
    m = ANDROID_ATTR.matcher(xml);
    while (m.find()) {
      String attrs = m.group(1);
      String stripped = FORMAT.matcher(attrs).replaceAll("");
      if (!stripped.equals(attrs)) rewrites++;
      m.appendReplacement(sb, Matcher.quoteReplacement("<attr" + stripped + m.group(2) + ">"));
    }
    m.appendTail(sb);
    xml = sb.toString();
    sb = new StringBuilder();
    m = FRACTION_DIMEN.matcher(xml);
    while (m.find()) {
      rewrites++;
      m.appendReplacement(sb, Matcher.quoteReplacement("<item type=\"dimen\"" + m.group(1) + ">" + m.group(2) + "</item>"));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static final Pattern NEW_ID = Pattern.compile("\"@\\+id/([A-Za-z0-9_.]+)\"");
  static final Set<String> declaredIds = new HashSet<>();

  static void collectIds(String xml) {
    Matcher m = NEW_ID.matcher(xml);
    while (m.find()) declaredIds.add(m.group(1));
  }

  /** "type name" keys of an R.txt ("int attr colorPrimary 0x7f040001" -> "attr colorPrimary"). */
  static List<String> symbolKeys(String rtxt) {
    List<String> keys = new ArrayList<>();
    for (String line : rtxt.split("\\R")) {
      String[] f = line.trim().split(" ", 4);
      if (f.length >= 3) keys.add(f[1] + " " + f[2]);
    }
    return keys;
  }

  // aapt2's <macro name="x">value</macro> (material >= 1.7) is a compile-time text substitution of
  // every @macro/x; aapt 1 does not know the tag ("Found tag macro where item is expected").
  // Do the substitution here: drop the definitions, put their text in place of the references.
  static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static void expandMacros(Path libRes) throws IOException {
    if (!Files.isDirectory(libRes)) return;
    List<Path> xml;
    try (Stream<Path> st = Files.walk(libRes)) { xml = st.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    Map<Path, String> texts = new LinkedHashMap<>();
    for (Path f : xml) {
      String t = Files.readString(f);
      if (!t.contains("macro")) continue;
      if (f.getParent().getFileName().toString().startsWith("values")) {
        Matcher m = MACRO_DEF.matcher(t);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
        t = MACRO_DEF.matcher(t).replaceAll("");
      }
      texts.put(f, t);
    }
    if (macros.isEmpty()) return;
    for (Map.Entry<Path, String> e : texts.entrySet()) {
      String t = e.getValue();
      for (int round = 0; round < 10 && MACRO_REF.matcher(t).find(); round++) {
        Matcher m = MACRO_REF.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          if (v == null) throw new IllegalStateException("undefined @macro/" + m.group(1) + " in " + e.getKey());
          m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        t = sb.toString();
      }
      Files.writeString(e.getKey(), t);
    }

    System.out.println("[android-prep] expanded " + macros.size() + " aapt2 <macro> definition(s)");
  }

  /** Option: link against the framework resources inside an org.robolectric:android-all jar
   *  (AndroidManifest.xml, resources.arsc, res/) instead of Debian's framework-res.apk. aapt 1 reads
   *  the resource table of android-all 14 (API 34); it cannot read that of android-all 15. */
  static Path frameworkApk(Path jar, Path out) throws IOException {
    Path apk = out.resolve("framework-" + jar.getFileName().toString().replaceFirst("\\.jar$", "") + ".apk");
    if (Files.exists(apk) && Files.getLastModifiedTime(apk).compareTo(Files.getLastModifiedTime(jar)) > 0) return apk;
    Files.createDirectories(out);
    try (ZipFile z = new ZipFile(jar.toFile());
         ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(apk))) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory() || !(n.equals("AndroidManifest.xml") || n.equals("resources.arsc") || n.startsWith("res/"))) continue;
        zo.putNextEntry(new ZipEntry(n));
        try (InputStream in = z.getInputStream(e)) { in.transferTo(zo); }
        zo.closeEntry();
      }
    }
    return apk;
  }

  static final List<String> libManifests = new ArrayList<>();
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

  /** A small manifest merge for Robolectric: the app manifest plus, from every library manifest, the
   *  <application> children (providers such as androidx.startup's InitializationProvider with their
   *  meta-data, activities, services, receivers) and <uses-permission>; an element whose tag and
   *  android:name the app already has only adds its missing children. ${applicationId} becomes
   *  the app package. Merge rules (tools:node, tools:replace, ...) are not applied. */
  static Path mergeManifests(Path appManifest, List<String> libs, String appPkg, Path outFile) throws Exception {
    javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    org.w3c.dom.Document app = f.newDocumentBuilder().parse(appManifest.toFile());
    org.w3c.dom.Element root = app.getDocumentElement();
    org.w3c.dom.Element application = firstChild(root, "application");
    if (application == null) { application = app.createElement("application"); root.appendChild(application); }
    for (String lib : libs) {
      org.w3c.dom.Element libRoot = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(lib))).getDocumentElement();
      for (org.w3c.dom.Element perm : children(libRoot, "uses-permission")) mergeInto(app, root, perm);
      org.w3c.dom.Element libApp = firstChild(libRoot, "application");
      if (libApp != null) for (org.w3c.dom.Element c : children(libApp, null)) mergeInto(app, application, c);
    }
    StringWriter sw = new StringWriter();
    javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
    t.transform(new javax.xml.transform.dom.DOMSource(app), new javax.xml.transform.stream.StreamResult(sw));
    Files.createDirectories(outFile.getParent());
    Files.writeString(outFile, sw.toString().replace("${applicationId}", appPkg));
    return outFile;
  }

  static void mergeInto(org.w3c.dom.Document doc, org.w3c.dom.Element parent, org.w3c.dom.Element lib) {
    String name = lib.getAttributeNS(ANDROID_NS, "name");
    for (org.w3c.dom.Element have : children(parent, lib.getLocalName() != null ? lib.getLocalName() : lib.getTagName())) {
      if (have.getAttributeNS(ANDROID_NS, "name").equals(name)) {
        for (org.w3c.dom.Element c : children(lib, null)) mergeInto(doc, have, c);
        return;
      }
    }
    parent.appendChild(doc.importNode(lib, true));
  }

  static org.w3c.dom.Element firstChild(org.w3c.dom.Element e, String tag) {
    List<org.w3c.dom.Element> l = children(e, tag);
    return l.isEmpty() ? null : l.get(0);
  }

  static List<org.w3c.dom.Element> children(org.w3c.dom.Element e, String tag) {
    List<org.w3c.dom.Element> l = new ArrayList<>();
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof org.w3c.dom.Element) {
        org.w3c.dom.Element c = (org.w3c.dom.Element) n;
        String local = c.getLocalName() != null ? c.getLocalName() : c.getTagName();
        if (tag == null || tag.equals(local)) l.add(c);
      }
    return l;
  }

  static Path path(String key) { String v = opt.get(key); return v == null ? null : Paths.get(v); }

  static List<Path> aars(Path dir) throws IOException {
    if (dir == null || !Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
  }

  static int apiOf(String folder) {
    int api = 0;
    for (String q : folder.split("-")) { Matcher m = VERSION_QUALIFIER.matcher(q); if (m.matches()) api = Integer.parseInt(m.group(1)); }
    return api;
  }

  /** classes.jar and libs/*.jar of one AAR, unpacked into dest. */
  static void extractClasses(ZipFile aar, Path dest) throws IOException {
    for (ZipEntry e : Collections.list(aar.entries())) {
      String n = e.getName();
      if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
      try (ZipInputStream jar = new ZipInputStream(aar.getInputStream(e))) {
        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
          String cn = c.getName();
          if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.endsWith("module-info.class")) continue;
          Path t = dest.resolve(cn).normalize();
          if (!t.startsWith(dest)) continue;
          Files.createDirectories(t.getParent());
          byte[] bytes = jar.readAllBytes();
          Files.write(t, bytes);
          if (cn.endsWith(".class")) collectRFieldRefs(bytes);
        }
      }
    }
  }

  /** "pkg.R.type.name" of every field of an R class that library bytecode reads. */
  static final Set<String> rFieldRefs = new TreeSet<>();
  static final Pattern R_CLASS = Pattern.compile("(.+)/R\\$([a-z_]+)");

  static void collectRFieldRefs(byte[] b) {
    java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b);
    if (b.length < 10 || buf.getInt(0) != 0xCAFEBABE) return;
    buf.position(8);
    int n = buf.getShort() & 0xffff;
    String[] utf8 = new String[n];
    int[] classIdx = new int[n], a = new int[n], c = new int[n];
    int[] tag = new int[n];
    for (int i = 1; i < n; i++) {
      tag[i] = buf.get() & 0xff;
      switch (tag[i]) {
        case 1: { int len = buf.getShort() & 0xffff; byte[] s = new byte[len]; buf.get(s); utf8[i] = new String(s, java.nio.charset.StandardCharsets.UTF_8); break; }
        case 3: case 4: buf.getInt(); break;
        case 5: case 6: buf.getLong(); i++; break;
        case 7: case 8: case 16: case 19: case 20: classIdx[i] = buf.getShort() & 0xffff; break;
        case 9: case 10: case 11: case 12: case 17: case 18: a[i] = buf.getShort() & 0xffff; c[i] = buf.getShort() & 0xffff; break;
        case 15: buf.get(); buf.getShort(); break;
        default: return;  // unknown constant: skip this class
      }
    }
    for (int i = 1; i < n; i++) {
      if (tag[i] != 9) continue;
      String owner = utf8[classIdx[a[i]]];
      Matcher m = R_CLASS.matcher(owner);
      if (m.matches()) rFieldRefs.add(m.group(1).replace('/', '.') + ".R." + m.group(2) + "." + utf8[a[c[i]]]);
    }
  }

  static String read(ZipFile z, ZipEntry e) throws IOException {
    try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes(), "UTF-8"); }
  }

  static void write(ZipFile z, ZipEntry e, Path t) throws IOException {
    Files.createDirectories(t.getParent());
    try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
  }

  static String manifestPackage(String xml, String where) {
    Matcher m = PACKAGE.matcher(xml);
    if (!m.find()) throw new IllegalStateException("no package attribute in " + where);
    return m.group(1);
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(f).toString());
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
