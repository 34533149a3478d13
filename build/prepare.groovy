// Build step run by gmavenplus before compilation (see pom.xml). It does the Android plug-in's part:
//  1. stages the sources: src/main/java less the files listed in build/excluded.txt, plus stubs/java;
//  2. puts each AAR's classes.jar (and its libs/*.jar) on the class path in place of the .aar;
//  3. compiles the app's res/ with every library's res/ through Debian's aapt into one R per package
//     and the resource APK that Robolectric loads (test_config.properties points at it).
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import groovy.xml.XmlNodePrinter
import groovy.xml.XmlParser
import java.nio.file.Files
import java.nio.file.StandardCopyOption

def base = project.basedir
def target = new File(project.build.directory)
def frameworkRes = project.properties['android.framework.res']

// 1. Staged sources
def javaDir = new File(base, 'src/main/java')
def excluded = new File(base, 'build/excluded.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
def matchers = excluded.collect { java.nio.file.FileSystems.default.getPathMatcher('glob:' + it) }
def staged = new File(target, 'staged/java')
staged.deleteDir()
int kept = 0, left = 0
javaDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaDir.toPath().relativize(f.toPath())
    if (matchers.any { it.matches(rel) }) { left++; return }
    def out = staged.toPath().resolve(rel)
    Files.createDirectories(out.parent)
    Files.copy(f.toPath(), out, StandardCopyOption.REPLACE_EXISTING)
    kept++
}
log.info("staged sources: ${kept} in the build, ${left} left out (build/excluded.txt)")
def roots = project.compileSourceRoots
roots.remove(javaDir.path)
roots.add(staged.path)
def stubs = new File(base, 'stubs/java')
if (stubs.isDirectory()) roots.add(stubs.path)
def serverStub = new File(base, 'stubs/server')  // the API servers' stand-in, for the tests (data.json is read from here)
if (serverStub.isDirectory()) project.addTestCompileSourceRoot(serverStub.path)

// 2. AARs on the class path
def aarHandler = new DefaultArtifactHandler('aar')
aarHandler.addedToClasspath = true
aarHandler.language = 'java'
def aarRoot = new File(target, 'aar')
def libraries = []
def artifacts = new LinkedHashSet(project.artifacts)
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def out = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!out.isDirectory()) ant.unzip(src: a.file, dest: out)
    def classes = new File(out, 'classes.jar')
    if (!classes.exists()) ant.jar(destfile: classes) { }
    a.file = classes
    a.artifactHandler = aarHandler
    new File(out, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { lib ->
        def extra = new DefaultArtifact(a.groupId, "${a.artifactId}-${lib.name - '.jar'}", a.version, a.scope, 'jar', null, aarHandler)
        extra.file = lib
        artifacts.add(extra)
    }
    def manifest = new File(out, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    def res = new File(out, 'res')
    if (pkg && a.scope != 'test') libraries << [pkg: pkg, res: res, dir: out]
}
project.artifacts = artifacts

// 3. Resources. Debian's aapt knows the framework of API 29 only, so library resources are copied
// without the folders for newer API levels and without attributes and references that API 29 lacks.
def known = new HashSet()
def unknownRef = { String text ->
    def refs = (text =~ /@\*?android:([a-z]+\/[A-Za-z0-9_.]+)/).collect { it[1] }
    def attrs = (text =~ /\?android:(?:attr\/)?([A-Za-z0-9_.]+)/).collect { 'attr/' + it[1] }
    (refs + attrs).any { !known.contains(it) }
}
def knownAttr = { String name -> known.contains('attr/' + name) }
def newerApi = { File dir -> (dir.name =~ /-v(\d+)/).with { it.find() && it.group(1).toInteger() > 29 } }

def definedAttrs = new HashSet()
// Framework attributes newer than API 29 that a library's declare-styleable names (android:lStar...):
// aapt leaves them out, and they are put back into R below with their ids from the SDK that runs the app.
def droppedStyleables = new LinkedHashSet()
def sanitize = { File from, File to ->
    from.eachDir { dir ->
        if (newerApi(dir)) return
        def outDir = new File(to, dir.name)
        outDir.mkdirs()
        dir.eachFile { f ->
            if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), new File(outDir, f.name).toPath(), StandardCopyOption.REPLACE_EXISTING); return }
            def xml = new XmlParser(false, false).parse(f)
            def clean
            clean = { node ->
                node.attributes().keySet().findAll { it.startsWith('android:') && !knownAttr(it.substring(8)) }.each { node.attributes().remove(it) }
                node.attributes().findAll { k, v -> v instanceof String && (unknownRef(v) || v.startsWith('@macro/')) }.each { k, v -> node.attributes().remove(k) }
                node.attributes().findAll { k, v -> v instanceof String && v.startsWith('@id/') }.each { k, v -> node.attributes().put(k, '@+id/' + v.substring(4)) }
                node.children().findAll { it instanceof Node }.each { child ->
                    def name = child.attribute('name')
                    def tag = child.name().toString()
                    def drop = tag in ['macro', 'overlayable', 'staging-public-group', 'staging-public-group-final'] ||
                        (name instanceof String && name.startsWith('android:') && !knownAttr(name.substring(8))) ||
                        (child.children().size() == 1 && child.children()[0] instanceof String && (unknownRef(child.children()[0]) || child.children()[0].trim().startsWith('@macro/')))
                    if (drop && node.name() == 'declare-styleable' && name instanceof String && name.startsWith('android:'))
                        droppedStyleables << "${node.attribute('name')} ${name.substring(8)}"
                    if (drop) { node.remove(child); return }
                    if (tag == 'dimen' && child.children().size() == 1 && child.children()[0] instanceof String && child.children()[0].trim().endsWith('%')) { node.children().set(node.children().indexOf(child), new Node(null, 'item', [type: 'dimen', format: 'fraction', name: name], child.children()[0])); return }
                    if (tag == 'id') { node.children().set(node.children().indexOf(child), new Node(null, 'item', [type: 'id', name: name])); return }
                    if (tag == 'attr' && name instanceof String) {
                        if (name.startsWith('android:')) child.attributes().remove('format')
                        else if (child.attribute('format') || child.children()) {
                            // An attribute that an earlier library already defines is left to that one
                            if (!definedAttrs.add(name)) {
                                if (node.name() == 'resources') { node.remove(child); return }
                                child.attributes().remove('format')
                                child.children().clear()
                            }
                        }
                    }
                    clean(child)
                }
            }
            clean(xml)
            def writer = new StringWriter()
            def printer = new XmlNodePrinter(new PrintWriter(writer), '  ')
            printer.preserveWhitespace = true
            printer.print(xml)
            new File(outDir, f.name).text = '<?xml version="1.0" encoding="utf-8"?>\n' + writer.toString()
        }
    }
}
def resDirs = []
def sanitized = new File(aarRoot, 'res-aapt.done')
// All libraries are cleaned together (an attribute is kept in the first library that defines it), and only
// when the set of libraries changed or a cleaned copy is missing.
def fresh = !sanitized.exists() || !new File(aarRoot, 'res-aapt.styleables').exists() || sanitized.text != libraries*.pkg.join('\n') ||
    libraries.any { it.res.isDirectory() && !new File(it.dir, 'res-aapt').isDirectory() }
if (fresh) {
    def dump = ['aapt', 'dump', 'resources', frameworkRes].execute()
    dump.inputStream.eachLine { line ->
        def m = line =~ /spec resource 0x[0-9a-f]+ android:([a-z]+\/[A-Za-z0-9_.]+)/
        if (m.find()) known << m.group(1)
    }
    dump.waitFor()
}
libraries.each { lib ->
    def clean = new File(lib.dir, 'res-aapt')
    if (lib.res.isDirectory() && fresh) { clean.deleteDir(); sanitize(lib.res, clean) }
    if (clean.isDirectory()) resDirs << clean
}
sanitized.text = libraries*.pkg.join('\n')
def droppedFile = new File(aarRoot, 'res-aapt.styleables')
if (fresh) droppedFile.text = droppedStyleables.join('\n') else droppedStyleables = droppedFile.readLines().findAll { it }
def gen = new File(target, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['-I', frameworkRes, '-J', gen.path, '-F', apk.path,
        '--extra-packages', libraries*.pkg.unique().join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
def androidAll = project.artifacts.find { it.artifactId == 'android-all' }
def frameworkAttrs = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null).loadClass('android.R$attr')
def extraAttrs = droppedStyleables.collect { it.split(' ') }.groupBy { it[0] }
gen.eachFileRecurse(groovy.io.FileType.FILES) { r ->
    def text = r.text
    extraAttrs.each { styleable, pairs ->
        def array = text =~ /(?s)(public static final int\[\] ${styleable} = \{)(.*?)(\};)/
        if (!array.find()) return
        def ids = array.group(2).split(',')*.trim().findAll { it }.collect { Integer.decode(it) }
        def added = pairs.collect { frameworkAttrs.getField(it[1]).getInt(null) }
        def all = (ids + added).sort()
        text = text.substring(0, array.start(2)) + ' ' + all.collect { String.format('0x%08x', it) }.join(', ') + ' ' + text.substring(array.end(2))
        text = text.replaceAll(/(public static final int ${styleable}_(\w+) ?= ?)(\d+);/) { m, head, attr, index ->
            index.toInteger() < ids.size() ? head + all.indexOf(ids[index.toInteger()]) + ';' : m
        }
        def fields = [pairs, added].transpose().collect { pair, id -> "        public static final int ${styleable}_android_${pair[1]} = ${all.indexOf(id)};" }
        def end = text.indexOf('};', array.start(2)) + 2
        text = text.substring(0, end) + '\n' + fields.join('\n') + text.substring(end)
    }
    r.text = text
}
roots.add(gen.path)

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_merged_resources=${new File(base, 'src/main/res').path}
android_merged_assets=${assets.path}
android_resource_apk=${apk.path}
android_custom_package=com.lanretix.pass.launcher
"""
