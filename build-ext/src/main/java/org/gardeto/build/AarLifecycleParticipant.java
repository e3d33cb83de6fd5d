/*
 * Runs once Maven has read the projects, and for each project builds its own Aether session whose
 * graph transformer chain first lets AarTypeFixer turn jar edges into aar edges, then lets
 * ConflictResolver with HighestVersionSelector pick versions. process collects and resolves that
 * graph, then either copies each node into a Maven Dependency or, for an AAR, calls unpack and
 * aapt1Res and writes the aar-classes jar beside the .aar. The packagingCache map is shared by
 * every project handled by this singleton. Marker files in the local repository let later builds
 * reuse the unpacked and sanitized directories.
 */
package org.gardeto.build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.maven.AbstractMavenLifecycleParticipant;
import org.apache.maven.MavenExecutionException;
import org.apache.maven.execution.MavenSession;
import org.apache.maven.model.Dependency;
import org.apache.maven.model.Exclusion;
import org.apache.maven.project.MavenProject;
import org.eclipse.aether.DefaultRepositorySystemSession;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.DefaultArtifact;
import org.eclipse.aether.collection.CollectRequest;
import org.eclipse.aether.collection.DependencyGraphTransformationContext;
import org.eclipse.aether.collection.DependencyGraphTransformer;
import org.eclipse.aether.graph.DependencyNode;
import org.eclipse.aether.repository.RemoteRepository;
import org.eclipse.aether.resolution.ArtifactRequest;
import org.eclipse.aether.resolution.ArtifactResult;
import org.eclipse.aether.util.graph.transformer.ChainedDependencyGraphTransformer;
import org.eclipse.aether.util.graph.transformer.ConflictResolver;
import org.eclipse.aether.util.graph.transformer.JavaDependencyContextRefiner;
import org.eclipse.aether.util.graph.transformer.JavaScopeDeriver;
import org.eclipse.aether.util.graph.transformer.JavaScopeSelector;
import org.eclipse.aether.util.graph.transformer.SimpleOptionalitySelector;
import org.eclipse.aether.util.graph.visitor.PreorderNodeListGenerator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Makes Android AAR dependencies usable in a plain (jar-packaged) Maven build.
 *
 * After the projects are read, and before any plugin runs, for every project whose dependency
 * graph contains an AAR:
 *  1. collects the full dependency graph itself, turning "typeless" POM edges (type jar by
 *     default) into aar edges when the target POM says packaging=aar (Gradle does this; Maven
 *     would look for a non-existent .jar);
 *  2. resolves version conflicts the Gradle way (highest version wins);
 *  3. unpacks every AAR once into the local repository next to the .aar
 *     (A-V-aar/ directory) and copies its classes.jar to A-V-aar-classes.jar there, so that it
 *     is an ordinary artifact G:A:jar:aar-classes:V for Maven;
 *  4. replaces the project's dependency list by the flat, fully resolved list (each entry with
 *     exclusions *:*), AARs replaced by their aar-classes jar (scope kept; libs/*.jar inside AARs
 *     added as system-scope dependencies);
 *  5. exposes, as project properties, what aapt needs: aar.aapt.res (" -S dir" per AAR with
 *     resources, app-first order), aar.packages (colon-separated manifest packages),
 *     aar.count, aar.list.
 */
@Named("gardeto-aar")
@Singleton
public class AarLifecycleParticipant extends AbstractMavenLifecycleParticipant {

  private static final Logger log = LoggerFactory.getLogger(AarLifecycleParticipant.class);
  private static final String CLASSIFIER = "aar-classes";
  /**
   * The first match in the raw POM text is used, and the pattern trims whitespace around the
   * value.
   */
  private static final Pattern PACKAGING = Pattern.compile("<packaging>\\s*([^<\\s]+)\\s*</packaging>");
  private static final Pattern MANIFEST_PACKAGE =
      Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  private final RepositorySystem repoSystem;
  /**
   * Keyed by G:A:V and holding either the POM's packaging or "jar". It is filled by AarTypeFixer
   * and kept for the life of this singleton, so each POM is read at most once across all projects.
   */
  private final Map<String, String> packagingCache = new HashMap<>();

  @Inject
  public AarLifecycleParticipant(RepositorySystem repoSystem) {
    this.repoSystem = repoSystem;
  }

  @Override
  public void afterProjectsRead(MavenSession session) throws MavenExecutionException {
    for (MavenProject project : session.getProjects()) {
      // Only the exact value "false" skips a project; a missing property or any other value leaves
      // processing on.
      if ("false".equals(project.getProperties().getProperty("aar.enabled"))) continue;
      // Wagon transports are looked up through the context class loader: use Maven's core realm
      ClassLoader old = Thread.currentThread().getContextClassLoader();
      ClassLoader core = session.getContainer().getContainerRealm();
      log.debug("[aar] TCCL {} -> {}", old, core);
      Thread.currentThread().setContextClassLoader(core);
      try {
        // Any failure, checked or not, is wrapped, so the build stops at the first project that
        // fails.
        process(session, project);
      } catch (Exception e) {
        throw new MavenExecutionException("AAR dependency processing failed: " + e, e);
      } finally {
        // Restored in finally, so a failing project does not leave the core realm as the thread's
        // class loader.
        Thread.currentThread().setContextClassLoader(old);
      }
    }
  }

  private void process(MavenSession mavenSession, MavenProject project) throws Exception {
    long t0 = System.currentTimeMillis();
    List<RemoteRepository> repos = project.getRemoteProjectRepositories();
    // A copy of Maven's repository session, so replacing the graph transformer below does not
    // change how Maven resolves dependencies itself.
    DefaultRepositorySystemSession session =
        new DefaultRepositorySystemSession(mavenSession.getRepositorySession());
    // The type fix runs before the conflict resolver, so versions are compared among nodes that
    // already carry their final aar or jar extension.
    session.setDependencyGraphTransformer(new ChainedDependencyGraphTransformer(
        new AarTypeFixer(session, repos),
        new ConflictResolver(new HighestVersionSelector(), new JavaScopeSelector(),
            new SimpleOptionalitySelector(), new JavaScopeDeriver()),
        new JavaDependencyContextRefiner()));

    CollectRequest request = new CollectRequest();
    request.setRepositories(repos);
    // Either this flag or an aar in the collected graph (anyAar) is enough to trigger the rewrite.
    boolean declaresAar = false;
    for (Dependency d : project.getDependencies()) {
      request.addDependency(toAether(d));
      if ("aar".equals(d.getType())) declaresAar = true;
    }
    // Managed versions and scopes are passed in, so dependencyManagement applies while the graph
    // is collected.
    if (project.getDependencyManagement() != null) {
      for (Dependency d : project.getDependencyManagement().getDependencies()) {
        request.addManagedDependency(toAether(d));
      }
    }
    // The request has no root artifact, so the returned root carries no dependency; the loop below
    // skips it for that reason.
    DependencyNode root = repoSystem.collectDependencies(session, request).getRoot();
    PreorderNodeListGenerator nodes = new PreorderNodeListGenerator();
    root.accept(nodes);

    List<DependencyNode> list = new ArrayList<>();
    boolean anyAar = false;
    // Preorder visits a parent before its children, so direct dependencies come first; the flat
    // list and the -S order both follow this.
    for (DependencyNode n : nodes.getNodes()) {
      if (n.getDependency() == null) continue;
      list.add(n);
      if ("aar".equals(n.getArtifact().getExtension())) anyAar = true;
    }
    // Without any AAR the project is left as it was: its original dependencies stay and no aar.*
    // property is set.
    if (!anyAar && !declaresAar) return;

    // resolve all files (system-scope ones are resolved by Maven itself later)
    List<ArtifactRequest> reqs = new ArrayList<>();
    for (DependencyNode n : list) {
      // System-scope entries are not fetched from a repository; their path comes from the
      // localPath property that toAether sets.
      if (!"system".equals(n.getDependency().getScope())) {
        reqs.add(new ArtifactRequest(n.getArtifact(), repos, null));
      }
    }
    Map<String, File> files = new HashMap<>();
    // Keyed with key(), which includes extension and classifier, so the AAR lookup below finds the
    // .aar file and not a jar of the same coordinates.
    for (ArtifactResult r : repoSystem.resolveArtifacts(session, reqs)) {
      files.put(key(r.getArtifact()), r.getArtifact().getFile());
    }

    List<Dependency> flat = new ArrayList<>();
    StringBuilder resArgs = new StringBuilder();
    Set<String> packages = new LinkedHashSet<>();
    StringBuilder aarList = new StringBuilder();
    int aars = 0;
    for (DependencyNode n : list) {
      Artifact a = n.getArtifact();
      String scope = n.getDependency().getScope();
      // A missing or empty scope counts as compile, both for the copied dependency and for the
      // aar-classes entry.
      if (scope == null || scope.isEmpty()) scope = "compile";
      if (!"aar".equals(a.getExtension())) {
        Dependency d = new Dependency();
        d.setGroupId(a.getGroupId());
        d.setArtifactId(a.getArtifactId());
        d.setVersion(a.getVersion());
        // Aether uses an empty classifier where the Maven model expects null.
        d.setClassifier(a.getClassifier().isEmpty() ? null : a.getClassifier());
        // Keeps the declared type, for example test-jar, whose extension is jar; transitive nodes
        // without a type property fall back to their extension.
        d.setType(typeOf(n));
        d.setScope(scope);
        d.setOptional(n.getDependency().isOptional());
        if ("system".equals(scope)) d.setSystemPath(n.getArtifact().getFile() != null
            ? n.getArtifact().getFile().getPath() : a.getProperty("localPath", null));
        // The list is already complete, so excluding everything stops Maven from expanding
        // transitive dependencies a second time.
        d.setExclusions(Collections.singletonList(allExclusion()));
        flat.add(d);
        continue;
      }
      aars++;
      File aar = files.get(key(a));
      Path dir = unpack(aar.toPath());
      // For example foo-1.2.aar gets the sibling foo-1.2-aar-classes.jar, the path at which
      // Maven's local repository finds G:foo:jar:aar-classes:1.2.
      Path classes = aar.toPath().resolveSibling(
          a.getArtifactId() + "-" + a.getVersion() + "-" + CLASSIFIER + ".jar");
      Path inner = dir.resolve("classes.jar");
      // Rebuilt only when the jar is missing or older than the .aar, so an updated AAR refreshes
      // it.
      if (!Files.exists(classes) || Files.getLastModifiedTime(classes).compareTo(
          Files.getLastModifiedTime(aar.toPath())) < 0) {
        // The temp file sits in the target directory, so the atomic move stays on one file system
        // and readers never see a half-written jar.
        Path tmp = Files.createTempFile(classes.getParent(), "classes", ".tmp");
        if (Files.exists(inner)) {
          Files.copy(inner, tmp, StandardCopyOption.REPLACE_EXISTING);
        } else {
          // AAR without code: an empty jar keeps the classpath uniform
          try (OutputStream os = Files.newOutputStream(tmp);
               java.util.jar.JarOutputStream jos = new java.util.jar.JarOutputStream(os)) {
            // empty
          }
        }
        Files.move(tmp, classes, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
      }
      Dependency d = new Dependency();
      d.setGroupId(a.getGroupId());
      d.setArtifactId(a.getArtifactId());
      d.setVersion(a.getVersion());
      // Classifier aar-classes with type jar makes Maven resolve the copied file as an ordinary
      // artifact.
      d.setClassifier(CLASSIFIER);
      d.setType("jar");
      d.setScope(scope);
      d.setExclusions(Collections.singletonList(allExclusion()));
      flat.add(d);
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (var s = Files.list(libs)) {
          // Sorted, so the order of the added system dependencies does not depend on the directory
          // listing.
          for (Path j : (Iterable<Path>) s.sorted()::iterator) {
            if (!j.toString().endsWith(".jar")) continue;
            Dependency ld = new Dependency();
            ld.setGroupId(a.getGroupId());
            // For example, AAR foo with libs/bar.jar gives artifactId foo-libs-bar; every ".jar"
            // in the file name is removed.
            ld.setArtifactId(a.getArtifactId() + "-libs-" + j.getFileName().toString().replace(".jar", ""));
            ld.setVersion(a.getVersion());
            ld.setScope("system");
            ld.setSystemPath(j.toString());
            flat.add(ld);
          }
        }
      }
      // Gives null when the AAR has no non-empty res directory, so such AARs add no -S argument.
      Path res = aapt1Res(dir);
      if (res != null) {
        // Each argument starts with a space, for example " -S /repo/g/foo/1.2/foo-1.2-aar/res";
        // the leading space is trimmed when the property is set.
        resArgs.append(" -S ").append(res);
      }
      Path manifest = dir.resolve("AndroidManifest.xml");
      if (Files.exists(manifest)) {
        Matcher m = MANIFEST_PACKAGE.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        // The LinkedHashSet drops a package seen twice and keeps first-seen order.
        if (m.find()) packages.add(m.group(1));
      }
      aarList.append(a).append(' ').append(dir).append('\n');
    }

    // Done here, before any plugin runs, so compilation sees only the flat list.
    project.getModel().setDependencies(flat);
    project.getProperties().setProperty("aar.aapt.res", resArgs.toString().trim());
    project.getProperties().setProperty("aar.packages", String.join(":", packages));
    project.getProperties().setProperty("aar.count", String.valueOf(aars));
    project.getProperties().setProperty("aar.list", aarList.toString());
    log.info("[aar] {}: {} dependencies flattened, {} AARs, {} packages with R ({} ms)",
        project.getArtifactId(), flat.size(), aars, packages.size(), System.currentTimeMillis() - t0);
    if (log.isDebugEnabled()) log.debug("[aar] AARs:\n{}", aarList);
  }

  /**
   * aapt (v1) rejects a format on a reference to a framework attribute inside a
   * declare-styleable (e.g. <attr format="float" name="android:alpha"/>), which aapt2 accepts.
   * The AAR is left untouched; if any values file needs it, a sanitized copy of res/ is made (also for <id> tags)
   * in aapt1-res/ and used instead. Returns the res dir to pass to aapt, or null if none.
   */
  private static Path aapt1Res(Path dir) throws IOException {
    Path res = dir.resolve("res");
    // An absent or empty res directory counts as no resources.
    if (!Files.isDirectory(res) || !hasChildren(res)) return null;
    Path out = dir.resolve("aapt1-res");
    // Two marker files: one for a finished sanitized copy and one for "nothing to rewrite". Both
    // sit inside the unpack directory, so re-unpacking a newer .aar removes them and forces a
    // rescan.
    Path stamp = dir.resolve(".aapt1-done-2");
    if (Files.exists(stamp)) return out;
    if (Files.exists(dir.resolve(".aapt1-clean-2"))) return res;
    Map<Path, String> fixed = new HashMap<>();
    try (var s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        // Only files whose direct parent directory begins with "values" are scanned, such as
        // values or values-v21.
        if (!Files.isRegularFile(f) || !f.getParent().getFileName().toString().startsWith("values")) continue;
        String x = Files.readString(f, StandardCharsets.UTF_8);
        // For example, <attr format="float" name="android:alpha" becomes <attr
        // name="android:alpha"; the second pattern covers the reverse attribute order.
        String y = ANDROID_ATTR_FORMAT_1.matcher(x).replaceAll("<attr name=\"android:$1\"");
        y = ANDROID_ATTR_FORMAT_2.matcher(y).replaceAll("<attr name=\"android:$1\"");
        y = ID_TAG.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // Stored relative to res, so the copy loop below can look each file up by the same
        // relative path.
        if (!x.equals(y)) fixed.put(res.relativize(f), y);
      }
    }
    if (fixed.isEmpty()) {
      Files.createFile(dir.resolve(".aapt1-clean-2"));
      return res;
    }
    // Removes a copy left behind by an interrupted run; the done marker is written only after the
    // full copy, so an incomplete copy is never reused.
    deleteTree(out);
    try (var s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        Path rel = res.relativize(f);
        Path t = out.resolve(rel.toString());
        // Files.walk lists a directory before its contents, so each target directory exists before
        // its files are written.
        if (Files.isDirectory(f)) { Files.createDirectories(t); continue; }
        String y = fixed.get(rel);
        if (y != null) Files.writeString(t, y, StandardCharsets.UTF_8);
        else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    Files.createFile(stamp);
    log.info("[aar] {}: sanitized {} values file(s) for aapt v1", dir.getFileName(), fixed.size());
    return out;
  }

  /**
   * Matches only when format comes directly before name with nothing but whitespace between them.
   */
  private static final Pattern ANDROID_ATTR_FORMAT_1 =
      Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:([^\"]+)\"");
  /** aapt v1 knows no <id name="x"/> tag (aapt2 does): it becomes <item type="id" name="x"/>. */
  private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  private static final Pattern ANDROID_ATTR_FORMAT_2 =
      Pattern.compile("<attr\\s+name=\"android:([^\"]+)\"\\s+format=\"[^\"]*\"");

  private static boolean hasChildren(Path dir) throws IOException {
    try (var s = Files.list(dir)) {
      return s.findAny().isPresent();
    }
  }

  /**
   * Prefers the "type" property set by toAether or AarTypeFixer over the file extension.
   */
  private static String typeOf(DependencyNode n) {
    String t = n.getArtifact().getProperty("type", null);
    if (t != null) return t;
    return n.getArtifact().getExtension();
  }

  private static Exclusion allExclusion() {
    Exclusion e = new Exclusion();
    e.setGroupId("*");
    e.setArtifactId("*");
    return e;
  }

  /**
   * An empty classifier leaves an empty field, for example "g:a:aar::1.0".
   */
  private static String key(Artifact a) {
    return a.getGroupId() + ":" + a.getArtifactId() + ":" + a.getExtension() + ":" + a.getClassifier()
        + ":" + a.getVersion();
  }

  /** Unpacks an .aar once into a sibling directory, atomically. */
  private static Path unpack(Path aar) throws IOException {
    String name = aar.getFileName().toString();
    // For example foo-1.2.aar unpacks into the sibling directory foo-1.2-aar.
    Path dir = aar.resolveSibling(name.substring(0, name.length() - ".aar".length()) + "-aar");
    Path stamp = dir.resolve(".unpacked");
    // Reused when the stamp is at least as new as the .aar.
    if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
      return dir;
    }
    // A temp directory beside the .aar, so the final move stays on one file system.
    Path tmp = Files.createTempDirectory(aar.getParent(), "unpack");
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zip.entries())) {
        Path out = tmp.resolve(e.getName()).normalize();
        // Entries whose normalized path leaves the temp directory, such as "../x", abort the
        // unpack with an IOException.
        if (!out.startsWith(tmp)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          // Parents are created for each file as well, since an archive may list files without
          // separate directory entries.
          Files.createDirectories(out.getParent());
          try (InputStream in = zip.getInputStream(e)) {
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
    // Written before the move, so the final directory only ever appears with its stamp already
    // inside.
    Files.createFile(tmp.resolve(".unpacked"));
    if (Files.exists(dir)) deleteTree(dir);
    try {
      Files.move(tmp, dir, StandardCopyOption.ATOMIC_MOVE);
    } catch (IOException raced) {
      deleteTree(tmp);
      if (!Files.exists(stamp)) throw raced;
    }
    return dir;
  }

  private static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      // In reverse sorted order a directory's entries come before the directory itself, so each
      // directory is empty when it is deleted.
      for (Path x : (Iterable<Path>) s.sorted(Collections.reverseOrder())::iterator) Files.delete(x);
    }
  }

  private static org.eclipse.aether.graph.Dependency toAether(Dependency d) {
    String type = d.getType() == null ? "jar" : d.getType();
    String ext = type;
    String classifier = d.getClassifier() == null ? "" : d.getClassifier();
    // A test-jar type becomes a jar file with classifier tests, while the type property still says
    // test-jar.
    if ("test-jar".equals(type)) { ext = "jar"; classifier = "tests"; }
    Map<String, String> props = new HashMap<>();
    props.put("type", type);
    // Carries the system path through collection; process reads it back when the resolved node has
    // no file.
    if (d.getSystemPath() != null) props.put("localPath", d.getSystemPath());
    Artifact a = new DefaultArtifact(d.getGroupId(), d.getArtifactId(), classifier, ext, d.getVersion(),
        props, (File) null);
    List<org.eclipse.aether.graph.Exclusion> ex = new ArrayList<>();
    for (Exclusion e : d.getExclusions()) {
      // Excludes every classifier and extension of the excluded group and artifact.
      ex.add(new org.eclipse.aether.graph.Exclusion(e.getGroupId(), e.getArtifactId(), "*", "*"));
    }
    return new org.eclipse.aether.graph.Dependency(a, d.getScope(), d.isOptional(), ex);
  }

  /** Rewrites jar edges that point at aar-packaged POMs into aar edges (what Gradle does). */
  private final class AarTypeFixer implements DependencyGraphTransformer {
    private final RepositorySystemSession session;
    private final List<RemoteRepository> repos;

    AarTypeFixer(RepositorySystemSession session, List<RemoteRepository> repos) {
      this.session = session;
      this.repos = repos;
    }

    @Override
    public DependencyNode transformGraph(DependencyNode node, DependencyGraphTransformationContext context)
        throws org.eclipse.aether.RepositoryException {
      // An identity set visits each node once, even when it is reached from several parents or
      // through a cycle.
      fix(node, Collections.newSetFromMap(new IdentityHashMap<>()));
      return node;
    }

    private void fix(DependencyNode node, Set<DependencyNode> seen) throws org.eclipse.aether.RepositoryException {
      if (!seen.add(node)) return;
      Artifact a = node.getArtifact();
      // Only plain jar edges qualify: they have a dependency (so not the root), no classifier, a
      // scope other than system, and a POM with packaging aar.
      if (a != null && node.getDependency() != null && "jar".equals(a.getExtension())
          && a.getClassifier().isEmpty() && !"system".equals(node.getDependency().getScope())
          && "aar".equals(packaging(a))) {
        Map<String, String> props = new HashMap<>(a.getProperties());
        props.put("type", "aar");
        // Keeps the existing properties but sets type aar, and leaves the file null so the .aar is
        // resolved later.
        node.setArtifact(new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "aar", a.getVersion(),
            props, (File) null));
      }
      for (DependencyNode c : node.getChildren()) fix(c, seen);
    }

    private String packaging(Artifact a) throws org.eclipse.aether.RepositoryException {
      String k = a.getGroupId() + ":" + a.getArtifactId() + ":" + a.getVersion();
      String p = packagingCache.get(k);
      if (p != null) return p;
      Artifact pom = new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "pom", a.getVersion());
      try {
        // The POM is fetched with the same session and repositories as the graph.
        File f = repoSystem.resolveArtifact(session, new ArtifactRequest(pom, repos, null)).getArtifact().getFile();
        Matcher m = PACKAGING.matcher(Files.readString(f.toPath(), StandardCharsets.UTF_8));
        // A POM without a packaging element counts as jar.
        p = m.find() ? m.group(1) : "jar";
      } catch (org.eclipse.aether.resolution.ArtifactResolutionException | IOException e) {
        p = "jar"; // no POM: leave as is, Maven will report the missing artifact
      }
      // Failures are cached too, so an unresolvable POM is not requested again.
      packagingCache.put(k, p);
      return p;
    }
  }

  /** Gradle-style conflict resolution: the highest version wins (ties: the nearest). */
  private static final class HighestVersionSelector extends ConflictResolver.VersionSelector {
    @Override
    public void selectVersion(ConflictResolver.ConflictContext context) {
      // Keeps the first item unless a later one has a higher version, or the same version at a
      // smaller depth. For example, 1.0 at depth 1 against 2.0 at depth 3 picks 2.0; equal
      // versions at equal depths keep the earlier item.
      ConflictResolver.ConflictItem best = null;
      for (ConflictResolver.ConflictItem item : context.getItems()) {
        if (best == null) { best = item; continue; }
        int c = compare(item.getNode(), best.getNode());
        if (c > 0 || (c == 0 && item.getDepth() < best.getDepth())) best = item;
      }
      context.setWinner(best);
    }

    private static int compare(DependencyNode x, DependencyNode y) {
      // Uses the parsed node versions when both exist; otherwise falls back to Maven's
      // ComparableVersion on the version strings, where 1.10 ranks above 1.9.
      if (x.getVersion() != null && y.getVersion() != null) return x.getVersion().compareTo(y.getVersion());
      return new org.apache.maven.artifact.versioning.ComparableVersion(x.getArtifact().getVersion())
          .compareTo(new org.apache.maven.artifact.versioning.ComparableVersion(y.getArtifact().getVersion()));
    }
  }
}
