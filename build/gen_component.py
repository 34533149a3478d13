#!/usr/bin/env python3
"""Writes src/main/java/com/lanretix/pass/launcher/DaggerApplicationComponent.java, the root component
that Dagger's processor would write for the Hilt bases in the tree (there is no annotation processor here).

It reads the staged sources (target/staged/java, made by build/prepare.groovy), so it wires only what is
in the build: every binding comes from the static method of a factory in di/module (or, with no factory,
the module's provide method), each one a singleton; the Navigator is the activity's; view models are
built from their primary constructors; each injector interface of a screen or service is served through
its *MembersInjector (or other *Injector class with static inject methods). Run it after a compile: python3 build/gen_component.py
"""
import os
import re
import sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
STAGED = os.path.join(BASE, 'target/staged/java')
PKG = 'com.lanretix.pass.launcher'
OUT = os.path.join(BASE, 'src/main/java', PKG.replace('.', '/'), 'DaggerApplicationComponent.java')

KOTLIN = {'String': 'java.lang.String', 'Context': 'android.content.Context',
          'Application': 'android.app.Application', 'Boolean': 'java.lang.Boolean', 'Int': 'java.lang.Integer',
          'Long': 'java.lang.Long'}

files = {}
for root, _, names in os.walk(STAGED):
    for n in names:
        if n.endswith(('.java', '.kt')):
            p = os.path.join(root, n)
            files[os.path.relpath(p, STAGED)] = open(p, encoding='utf-8').read()

declared = {}  # simple name -> set of fqn
for rel, text in files.items():
    m = re.search(r'^package\s+([\w.]+)', text, re.M)
    pkg = m.group(1) if m else ''
    for d in re.finditer(r'^(?:public |internal |abstract |final |open |sealed |data |private )*'
                         r'(?:class|interface|object)\s+(\w+)', text, re.M):
        declared.setdefault(d.group(1), set()).add(pkg + '.' + d.group(1))


def pkg_of(text):
    m = re.search(r'^package\s+([\w.]+)', text, re.M)
    return m.group(1) if m else ''


def resolve(simple, text):
    simple = simple.strip().rstrip('?')
    simple = re.sub(r'<.*>', '', simple).strip()
    if '.' in simple:
        return simple
    m = re.search(r'^import\s+([\w.]+\.' + re.escape(simple) + r')\s*;?\s*$', text, re.M)
    if m:
        return m.group(1)
    own = pkg_of(text) + '.' + simple
    if own in declared.get(simple, ()):
        return own
    if simple in KOTLIN:
        return KOTLIN[simple]
    if simple in ('int', 'long', 'boolean'):
        return simple
    cands = declared.get(simple, set())
    if len(cands) == 1:
        return next(iter(cands))
    return 'java.lang.' + simple if simple in ('Object',) else simple


def split_params(s):
    out, depth, cur = [], 0, ''
    for ch in s:
        if ch in '<(':
            depth += 1
        elif ch in '>)':
            depth -= 1
        if ch == ',' and depth == 0:
            out.append(cur)
            cur = ''
        else:
            cur += ch
    if cur.strip():
        out.append(cur)
    return [p.strip() for p in out if p.strip()]


def java_params(s, text):
    res = []
    for p in split_params(s):
        p = re.sub(r'@\w+(\([^)]*\))?\s*', '', p).replace('final ', '')
        typ, _, name = p.rpartition(' ')
        res.append(resolve(typ, text))
    return res


def kotlin_params(s, text):
    res = []
    for p in split_params(s):
        p = re.sub(r'@[\w.]+(\([^)]*\))?\s*', '', p)
        p = re.sub(r'^(private |internal |public |protected )?(val |var )?', '', p)
        name, _, typ = p.partition(':')
        typ = typ.split('=')[0].strip()
        res.append(resolve(typ, text))
    return res


# ---- bindings: type -> (expression template taking argument expressions, dependency types)
bindings = {}
MODULE_DIR = PKG.replace('.', '/') + '/di/module/'
ACTIVITY_TYPES = {PKG + '.util.navigation.Navigator'}
covered = set()  # module methods that a factory calls
for rel, text in sorted(files.items()):
    if not (rel.startswith(MODULE_DIR) and rel.endswith('.java')):
        continue
    cls = os.path.basename(rel)[:-5]
    fq = PKG + '.di.module.' + cls
    for m in re.finditer(r'public static ([\w.<>, ?]+?) (\w+)\(([^)]*)\)\s*\{(.*?)\n\s*\}', text, re.S):
        ret, name, params, body = m.groups()
        if ret.split('<')[0] in (cls, 'void'):
            continue
        for c in re.finditer(r'(\w+)(?:\.INSTANCE)?\.(provide\w+|create\w*)\(', body):
            covered.add(c.group(2))
        rtype = resolve(ret, text)
        deps = java_params(params, text)
        if rtype in bindings:
            print('note: %s bound twice, kept %s, not %s' % (rtype, bindings[rtype][2], fq), file=sys.stderr)
            continue
        bindings[rtype] = (fq + '.' + name, deps, fq)

for rel, text in sorted(files.items()):
    if not (rel.startswith(MODULE_DIR) and rel.endswith('.kt')):
        continue
    obj = re.search(r'^(object|class)\s+(\w+)', text, re.M)
    if not obj:
        continue
    fq = PKG + '.di.module.' + obj.group(2)
    target = fq + '.INSTANCE' if obj.group(1) == 'object' else 'new ' + fq + '()'
    for m in re.finditer(r'\n\s*fun (provide\w+)\(([^)]*)\)\s*:\s*([\w.<>?]+)', text):
        name, params, ret = m.groups()
        rtype = resolve(ret, text)
        if name in covered or rtype in bindings:
            continue
        bindings[rtype] = (target + '.' + name, kotlin_params(params, text), fq)
if 'okhttp3.OkHttpClient' not in bindings:
    bindings['okhttp3.OkHttpClient'] = ('new ' + PKG + '.di.module.NetworkModule().provideOkHttpClient', [], '')



def constructor_binding(t):
    """a class of the tree with a primary constructor (its @Inject constructor): bound to new T(...)"""
    text = files.get(t.replace('.', '/') + '.kt')
    m = text and re.search(r'^(?:open |internal )?class ' + t.split('.')[-1] + r'\s*(?:@Inject\s*)?(?:constructor\s*)?\((.*?)\)\s*[:{\n]', text, re.S | re.M)
    if not m:
        return False
    bindings[t] = ('new ' + t, kotlin_params(m.group(1), text), t)
    for d in bindings[t][1]:
        if d not in bindings and d not in APP_TYPES and d not in ACTIVITY_TYPES:
            constructor_binding(d)
    return True


APP_TYPES = {'android.content.Context': 'appContext()', 'android.app.Application': 'appContext()'}
MODULE_ARGS = {PKG + '.di.module.NetworkModule': 'networkModule', PKG + '.di.module.DatabaseModule': 'databaseModule'}


def field(t):
    return re.sub(r'\W', '_', t.split('.')[-1]) + 'Provider'


def arg(t, scope):
    if t in MODULE_ARGS:
        return MODULE_ARGS[t]
    if t in APP_TYPES:
        ctx = 'activity' if scope == 'activity' and t == 'android.content.Context' else 'appContext()'
        return '(%s) %s%s' % (t, 'singletonC.' if scope in ('fragment', 'viewmodel') else '', ctx)
    if t == PKG + '.navigation.NavigationHandler':
        return '(%s) %s' % (t, 'activityC.' if scope == 'fragment' else '') + field(PKG + '.util.navigation.Navigator') + '.get()'
    if t in ACTIVITY_TYPES:
        return ('activityC.' if scope == 'fragment' else '') + field(t) + '.get()'
    if t == 'androidx.lifecycle.SavedStateHandle':
        return 'savedStateHandle'
    if t not in bindings and not constructor_binding(t):
        raise KeyError(t)
    return ('singletonC.' if scope != 'singleton' else 'this.') + field(t) + '.get()'


missing = set()


def call(t, scope):
    fn, deps, _ = bindings[t]
    args = []
    for d in deps:
        try:
            args.append(arg(d, scope))
        except KeyError:
            missing.add(d)
            args.append('null')
    return '%s(%s)' % (fn, ', '.join(args))


# ---- injectors
def members_injectors(target_fq):
    """static inject methods whose first parameter is target_fq: [(class.method, dep type)]"""
    out = []
    simple = target_fq.split('.')[-1]
    for rel, text in sorted(files.items()):
        if not rel.endswith('Injector.java'):
            continue
        cls = pkg_of(text) + '.' + os.path.basename(rel)[:-5]
        for m in re.finditer(r'public static void (\w+)\(\s*(\w+) \w+,\s*([\w.<>]+) \w+\)', text):
            if m.group(2) == simple and resolve(m.group(2), text) == target_fq:
                out.append((cls + '.' + m.group(1), resolve(m.group(3), text)))
    return out


def injector_methods(iface_fq):
    # by declared name: a package may differ from its folder in case (ui.forceupdate in ui/forceUpdate)
    rel = next((r for r, t in files.items() if r.endswith('/' + iface_fq.split('.')[-1] + '.java')
                and pkg_of(t) + '.' + iface_fq.split('.')[-1] == iface_fq), None)
    text = files.get(rel)
    if text is None:
        return None
    return [(m.group(1), resolve(m.group(2), text)) for m in re.finditer(r'void (\w+)\(\s*(\w+) \w+\s*\);', text)]


def injector_body(name, target, scope, ind='      '):
    lines = ['    @Override', '    public void %s(%s instance) {' % (name, target)]
    for fn, dep in members_injectors(target):
        try:
            lines.append('%s%s(instance, %s);' % (ind, fn, arg(dep, scope)))
        except KeyError:
            missing.add(dep)
    lines.append('    }')
    return lines


def iface_list(base_rel):
    """the interfaces that an abstract base class of the tree implements (resolved)"""
    text = files.get(base_rel)
    if text is None:
        return None
    m = re.search(r'implements ([^{]+)\{', text)
    return [resolve(i.strip(), text) for i in m.group(1).split(',')]


fragment_ifaces = []
ent = 'com/lanretix/pass/launcher/LauncherEntryPoint.java'
src_ent = open(os.path.join(BASE, 'src/main/java', ent), encoding='utf-8').read()
for i in re.search(r'implements ([^{]+)\{', src_ent).group(1).split(','):
    i = resolve(i.strip(), src_ent)
    if not i.startswith('dagger.') and injector_methods(i) is not None:
        fragment_ifaces.append(i)
fragment_base = PKG + '.LauncherEntryPoint' if ent in files else None

# ---- view models
vms = []
for rel, text in sorted(files.items()):
    if rel.endswith('.java'):
        for m in re.finditer(r'return "(%s\.[\w.]+ViewModel)";' % re.escape(PKG), text):
            vms.append(m.group(1))
vm_ctor = {}
for vm in sorted(set(vms)):
    rel = vm.replace('.', '/') + '.kt'
    text = files.get(rel)
    if text is None:
        continue
    m = re.search(r'class ' + vm.split('.')[-1] + r'\s*(?:@Inject\s*)?(?:constructor\s*)?\((.*?)\)\s*:', text, re.S)
    vm_ctor[vm] = kotlin_params(m.group(1), text) if m else []

# ---- write
w = []
a = w.append
a('package %s;' % PKG)
a('')
a('import dagger.internal.DoubleCheck;')
a('import dagger.internal.Provider;')
a('')
a('/**')
a(' * The root component that Hilt\'s processor writes for this app, written by build/gen_component.py from the')
a(' * factories in di/module, the screens\' members injectors and the view models\' constructors. Every binding')
a(' * is one instance for the application, but the Navigator, which belongs to the activity.')
a(' */')
a('public final class DaggerApplicationComponent {')
a('  private DaggerApplicationComponent() {}')
a('')
a('  public static Builder builder() {')
a('    return new Builder();')
a('  }')
a('')
a('  private static <T> Provider<T> single(Provider<T> provider) {')
a('    return DoubleCheck.provider(provider);')
a('  }')
a('')
a('  public static final class Builder {')
a('    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;')
a('')
a('    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {')
a('      this.applicationContextModule = module;')
a('      return this;')
a('    }')
a('')
a('    public LauncherServiceBase build() {')
a('      return new SingletonC(applicationContextModule);')
a('    }')
a('  }')
a('')
# singleton
a('  private static final class SingletonC extends LauncherServiceBase {')
a('    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;')
a('    private final %s.di.module.NetworkModule networkModule = new %s.di.module.NetworkModule();' % (PKG, PKG))
a('    private final %s.di.module.DatabaseModule databaseModule = new %s.di.module.DatabaseModule();' % (PKG, PKG))
# every type that a binding, a view model or an injector asks for is bound before the fields are written
wanted = [d for b in list(bindings.values()) for d in b[1]] + [d for v in vm_ctor.values() for d in v]
for i in fragment_ifaces + [PKG + '.push.FirebaseServiceInjector']:
    for _, target in injector_methods(i) or []:
        wanted += [dep for _, dep in members_injectors(target)]
wanted += [dep for t in (PKG + '.CarrotApplication', PKG + '.Launch') for _, dep in members_injectors(t)]
for d in wanted:
    if d not in bindings and d not in APP_TYPES and d not in ACTIVITY_TYPES and d not in MODULE_ARGS:
        constructor_binding(d)
single_types = sorted(t for t in bindings if t not in ACTIVITY_TYPES)
for t in single_types:
    a('    private final Provider<%s> %s = single(() -> %s);' % (t, field(t), call(t, 'singleton')))
a('')
a('    SingletonC(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {')
a('      this.applicationContextModule = applicationContextModule;')
a('    }')
a('')
a('    android.content.Context appContext() {')
a('      return dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);')
a('    }')
a('')
w += injector_body('inject', PKG + '.CarrotApplication', 'singleton')
a('')
a('    @Override')
a('    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {')
a('      return java.util.Collections.emptySet();')
a('    }')
a('')
a('    @Override')
a('    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {')
a('      SingletonC singletonC = this;')
a('      return new dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder() {')
a('        @Override')
a('        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(')
a('            dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {')
a('          return this;')
a('        }')
a('')
a('        @Override')
a('        public dagger.hilt.android.components.ActivityRetainedComponent build() {')
a('          return new ActivityRetainedC(singletonC);')
a('        }')
a('      };')
a('    }')
a('')
a('    @Override')
a('    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {')
a('      SingletonC singletonC = this;')
a('      return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {')
a('        @Override')
a('        public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {')
a('          return this;')
a('        }')
a('')
a('        @Override')
a('        public dagger.hilt.android.components.ServiceComponent build() {')
a('          return new ServiceC(singletonC);')
a('        }')
a('      };')
a('    }')
a('  }')
a('')
# retained
a('  private static final class ActivityRetainedC extends LauncherActivityBase {')
a('    private final SingletonC singletonC;')
a('    private final dagger.hilt.android.ActivityRetainedLifecycle lifecycle =')
a('        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();')
a('')
a('    ActivityRetainedC(SingletonC singletonC) {')
a('      this.singletonC = singletonC;')
a('    }')
a('')
a('    @Override')
a('    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {')
a('      return lifecycle;')
a('    }')
a('')
a('    @Override')
a('    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {')
a('      return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {')
a('        private android.app.Activity activity;')
a('')
a('        @Override')
a('        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {')
a('          this.activity = activity;')
a('          return this;')
a('        }')
a('')
a('        @Override')
a('        public dagger.hilt.android.components.ActivityComponent build() {')
a('          return new ActivityC(singletonC, activity);')
a('        }')
a('      };')
a('    }')
a('  }')
a('')
# activity
a('  private static final class ActivityC extends LauncherBaseComponent {')
a('    private final SingletonC singletonC;')
a('    private final android.app.Activity activity;')
for t in sorted(ACTIVITY_TYPES):
    if t in bindings:
        a('    final Provider<%s> %s;' % (t, field(t)))
a('')
a('    ActivityC(SingletonC singletonC, android.app.Activity activity) {')
a('      this.singletonC = singletonC;')
a('      this.activity = activity;')
for t in sorted(ACTIVITY_TYPES):
    if t in bindings:
        a('      %s = single(() -> %s);' % (field(t), call(t, 'activity')))
a('    }')
a('')
a('    android.content.Context appContext() {')
a('      return singletonC.appContext();')
a('    }')
a('')
w += injector_body('inject', PKG + '.Launch', 'activity')
a('')
a('    @Override')
a('    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {')
a('      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(')
a('          viewModelKeys(), new ViewModelCBuilder(singletonC));')
a('    }')
a('')
a('    @Override')
a('    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {')
a('      ActivityC activityC = this;')
a('      return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {')
a('        @Override')
a('        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {')
a('          return this;')
a('        }')
a('')
a('        @Override')
a('        public dagger.hilt.android.components.FragmentComponent build() {')
a('          return new FragmentC(singletonC, activityC);')
a('        }')
a('      };')
a('    }')
a('  }')
a('')
a('  static java.util.Map<Class<?>, Boolean> viewModelKeys() {')
a('    java.util.Map<String, Boolean> keys = new java.util.HashMap<>();')
for v in sorted(vm_ctor):
    a('    keys.put("%s", true);' % v)
a('    return dagger.internal.LazyClassKeyMap.of(keys);')
a('  }')
a('')
# fragment
if fragment_base:
    a('  private static final class FragmentC extends %s {' % fragment_base)
else:
    impl = fragment_ifaces + ['dagger.hilt.android.components.FragmentComponent',
                              'dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint',
                              'dagger.hilt.internal.GeneratedComponent']
    a('  private static final class FragmentC implements %s {' % ', '.join(impl))
a('    private final SingletonC singletonC;')
a('    private final ActivityC activityC;')
a('')
a('    FragmentC(SingletonC singletonC, ActivityC activityC) {')
a('      this.singletonC = singletonC;')
a('      this.activityC = activityC;')
a('    }')
a('')
a('    @Override')
a('    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {')
a('      return activityC.getHiltInternalFactoryFactory();')
a('    }')
seen = set()
for i in fragment_ifaces:
    for name, target in injector_methods(i):
        if (name, target) in seen:
            continue
        seen.add((name, target))
        a('')
        w += injector_body(name, target, 'fragment')
a('  }')
a('')
# view models
a('  private static final class ViewModelCBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {')
a('    private final SingletonC singletonC;')
a('    private androidx.lifecycle.SavedStateHandle savedStateHandle;')
a('')
a('    ViewModelCBuilder(SingletonC singletonC) {')
a('      this.singletonC = singletonC;')
a('    }')
a('')
a('    @Override')
a('    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {')
a('      this.savedStateHandle = handle;')
a('      return this;')
a('    }')
a('')
a('    @Override')
a('    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {')
a('      return this;')
a('    }')
a('')
a('    @Override')
a('    public dagger.hilt.android.components.ViewModelComponent build() {')
a('      return new ViewModelC(singletonC, savedStateHandle);')
a('    }')
a('  }')
a('')
a('  private static final class ViewModelC extends LauncherBaseService {')
a('    private final SingletonC singletonC;')
a('    private final androidx.lifecycle.SavedStateHandle savedStateHandle;')
a('')
a('    ViewModelC(SingletonC singletonC, androidx.lifecycle.SavedStateHandle savedStateHandle) {')
a('      this.singletonC = singletonC;')
a('      this.savedStateHandle = savedStateHandle;')
a('    }')
a('')
a('    @Override')
a('    public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {')
a('      java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.HashMap<>();')
for v in sorted(vm_ctor):
    args = []
    for d in vm_ctor[v]:
        try:
            args.append(arg(d, 'viewmodel'))
        except KeyError:
            missing.add(d)
            args.append('null')
    a('      map.put("%s", () -> new %s(%s));' % (v, v, ', '.join(args)))
a('      return dagger.internal.LazyClassKeyMap.of(map);')
a('    }')
a('')
a('    @Override')
a('    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {')
a('      return java.util.Collections.emptyMap();')
a('    }')
a('  }')
a('')
# service
a('  private static final class ServiceC extends LauncherPushBase {')
a('    private final SingletonC singletonC;')
a('')
a('    ServiceC(SingletonC singletonC) {')
a('      this.singletonC = singletonC;')
a('    }')
svc = injector_methods(PKG + '.push.FirebaseServiceInjector') or []
for name, target in svc:
    a('')
    w += injector_body(name, target, 'fragment')
a('  }')
a('}')

text = '\n'.join(w) + '\n'
open(OUT, 'w', encoding='utf-8').write(text)
if missing:
    print('no binding for: ' + ', '.join(sorted(missing)), file=sys.stderr)
print('wrote %s: %d bindings, %d view models, %d screen injectors' % (os.path.relpath(OUT, BASE), len(bindings), len(vm_ctor), len(seen)))
